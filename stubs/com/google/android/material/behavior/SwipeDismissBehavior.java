// Stand-in for Material's SwipeDismissBehavior: only the members the decompiled callbacks use.
package com.google.android.material.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class SwipeDismissBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    // Swipe direction: 0 start to end, 1 end to start, 2 any.
    public int v = 2;

    // canSwipeDismissView
    public boolean w(View view) {
        return true;
    }
}
