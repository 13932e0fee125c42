// Stand-in for the obfuscated AppCompat object StartStopObserver flags (x_2): e tells whether its owner is started.
package androidx.appcompat.widget;

public class x_2 {
    public boolean e;
}
