// Stand-in for Material's ScrimInsetsFrameLayout: only the members the decompiled callbacks read.
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import viewcompat.WindowInsetsWrapper;

/**
 * Paints no foreground over the insets, unlike Material's class.
 */
public class ScrimInsetsFrameLayout extends FrameLayout {
    // The insets to draw the foreground s in.
    public Rect t;
    public Drawable s;

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Hook for subclasses, called when the insets change.
    public void e(WindowInsetsWrapper insets) {
    }
}
