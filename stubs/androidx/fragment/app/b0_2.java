// Stand-in for the fragment manager's menu provider (obfuscated b0_2): a, its manager, says whether it handled the item.
package androidx.fragment.app;

public final class b0_2 {
    public final Manager a;

    public b0_2(Manager a) {
        this.a = a;
    }

    public interface Manager {
        boolean o();
    }
}
