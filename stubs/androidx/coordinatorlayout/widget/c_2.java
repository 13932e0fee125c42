// Stand-in for CoordinatorLayout.LayoutParams (obfuscated c_2): a is the child's behaviour.
package androidx.coordinatorlayout.widget;

import android.view.ViewGroup;

public class c_2 extends ViewGroup.MarginLayoutParams {
    public CoordinatorLayout.Behavior a;

    public c_2(int width, int height) {
        super(width, height);
    }
}
