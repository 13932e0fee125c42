/*
 * Plain static fields, shared by every reader in the process.
 */
package keyboard;

/**
 * Page indexes, reset to 0 on every tab switch.
 */
public abstract class PageState {
    public static int firstIndex;
    public static int secondIndex;
}
