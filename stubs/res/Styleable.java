// Stand-in for the decompiled R.styleable: the values of Material's R.
package res;

import com.google.android.material.R;

import java.util.Arrays;

public final class Styleable {
    // Material 1.4.0 has no indicatorTrackGapSize attribute: its slot, added last, names none (0),
    // so the gap reads as its default.
    public static final int[] BaseProgressIndicator = Arrays.copyOf(R.styleable.BaseProgressIndicator, R.styleable.BaseProgressIndicator.length + 1);
    public static final int BaseProgressIndicator_indicatorTrackGapSize = R.styleable.BaseProgressIndicator.length;
    public static final int BaseProgressIndicator_trackThickness = R.styleable.BaseProgressIndicator_trackThickness;
    public static final int BaseProgressIndicator_trackCornerRadius = R.styleable.BaseProgressIndicator_trackCornerRadius;
    public static final int BaseProgressIndicator_showAnimationBehavior = R.styleable.BaseProgressIndicator_showAnimationBehavior;
    public static final int BaseProgressIndicator_hideAnimationBehavior = R.styleable.BaseProgressIndicator_hideAnimationBehavior;
    public static final int BaseProgressIndicator_indicatorColor = R.styleable.BaseProgressIndicator_indicatorColor;
    public static final int BaseProgressIndicator_trackColor = R.styleable.BaseProgressIndicator_trackColor;
}
