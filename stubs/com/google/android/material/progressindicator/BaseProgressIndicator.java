// Stand-in for Material's BaseProgressIndicator: only the members the decompiled callbacks use.
package com.google.android.material.progressindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public abstract class BaseProgressIndicator extends ProgressBar {
    // Minimum hide delay; progress and animation stored for a switch out of indeterminate mode;
    // whether that switch is pending; the visibility to take after hiding.
    public int w;
    public int t;
    public boolean u;
    public boolean y;
    public int z = GONE;

    public BaseProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores animated and indeterminate mode, while Material's animates the change or defers it
     * until the indicator leaves indeterminate mode.
     */
    public void setProgressCompat(int progress, boolean animated) {
        setProgress(progress);
    }
}
