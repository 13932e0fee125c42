// Stand-in for Material's MaterialCheckBox: only the members the decompiled callbacks read.
package com.google.android.material.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class MaterialCheckBox extends AppCompatCheckBox {
    // The button icon tint, and the state it is drawn in.
    public ColorStateList G;
    public int[] K;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
