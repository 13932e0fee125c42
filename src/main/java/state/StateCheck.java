/*
 * Compares a state with the expected value by plain integer equality.
 */
package state;

public abstract class StateCheck {
    public static boolean matches(int state, int expected) {
        return state == expected;
    }
}
