// Stand-in for Material's CircularProgressIndicatorSpec: indicator size h, inset i and direction j.
package com.google.android.material.progressindicator;

import android.content.Context;
import android.util.AttributeSet;

import app.progress.IndicatorSpec;

public final class CircularProgressIndicatorSpec extends IndicatorSpec {
    public int h;
    public int i;
    public int j;

    public CircularProgressIndicatorSpec(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // h, i and j stay 0 here, while Material's spec reads them from attrs.
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
