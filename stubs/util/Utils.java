// Stand-in for the decompiled Material helpers, handing on to MaterialColors, MaterialResources and MathUtils.
package util;

import android.content.Context;
import android.content.res.TypedArray;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.math.MathUtils;
import com.google.android.material.resources.MaterialResources;

public final class Utils {
    public static int getDimensionPixelSize(Context context, TypedArray a, int index, int defaultValue) {
        return MaterialResources.getDimensionPixelSize(context, a, index, defaultValue);
    }

    public static int resolveColor(Context context, int attr, int defaultColor) {
        return MaterialColors.getColor(context, attr, defaultColor);
    }

    // Scales the colour's own alpha by alpha / 255.
    public static int withAlpha(int color, int alpha) {
        return MaterialColors.compositeARGBWithAlpha(color, alpha);
    }

    public static float lerp(float start, float stop, float amount) {
        return MathUtils.lerp(start, stop, amount);
    }
}
