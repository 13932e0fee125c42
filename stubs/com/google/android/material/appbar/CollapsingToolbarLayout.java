// Stand-in for Material's CollapsingToolbarLayout: only the member the decompiled callbacks read.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import viewcompat.WindowInsetsWrapper;

public class CollapsingToolbarLayout extends FrameLayout {
    // The last insets applied.
    public WindowInsetsWrapper S;

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
