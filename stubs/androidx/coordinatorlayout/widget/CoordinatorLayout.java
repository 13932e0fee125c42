// Stand-in for AndroidX's CoordinatorLayout: only the members the decompiled callbacks read.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import viewcompat.WindowInsetsWrapper;

public class CoordinatorLayout extends ViewGroup {
    // The last insets applied, and whether the status bar background is drawn.
    public WindowInsetsWrapper F;
    public boolean G;

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lays out nothing here, unlike AndroidX's CoordinatorLayout, which places every child.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    // A child's interaction behaviour.
    public abstract static class Behavior<V extends View> {
    }
}
