// Stand-in for AndroidX's DrawerLayout: only the members the decompiled callbacks use.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class DrawerLayout extends ViewGroup {
    // LOCK_MODE_* of the drawers (2 is locked open).
    public int lockMode;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Places no children, unlike AndroidX's DrawerLayout.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    // An open drawer: a child laid at a side and not closed.
    public static boolean k(View child) {
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        return params.open && (Gravity.getAbsoluteGravity(params.gravity, child.getLayoutDirection()) & (Gravity.LEFT | Gravity.RIGHT)) != 0;
    }

    // getDrawerLockMode
    public int g(View drawer) {
        // Ignores drawer and gives one mode for all, whereas AndroidX keeps one per edge.
        return lockMode;
    }

    // closeDrawer
    public void b(View drawer, boolean animate) {
        ((LayoutParams) drawer.getLayoutParams()).open = false;
        requestLayout();
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity;
        public boolean open;

        public LayoutParams(int width, int height, int gravity) {
            super(width, height);
            this.gravity = gravity;
        }
    }
}
