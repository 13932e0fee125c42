// Stand-in for Material's AppBarLayout: only the members the decompiled callbacks read.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import viewcompat.WindowInsetsWrapper;

public class AppBarLayout extends LinearLayout {
    // The last insets applied, and the status bar foreground.
    public WindowInsetsWrapper y;
    public Drawable N;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getTopInset() {
        return y != null ? y.getTop() : 0;
    }
}
