// Stand-in for Material's AnimationUtils interpolators.
package animation;

import android.view.animation.LinearInterpolator;

import com.google.android.material.animation.AnimationUtils;

public final class Interpolators {
    public static final LinearInterpolator LINEAR = (LinearInterpolator) AnimationUtils.LINEAR_INTERPOLATOR;
}
