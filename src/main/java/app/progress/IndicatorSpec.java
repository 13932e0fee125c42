/*
 * Reads the shared progress indicator attributes from a style into public fields: track thickness,
 * corner radius, show and hide behaviors, gap size, indicator colors and track color. Each value
 * falls back to a default when its attribute is absent, and the TypedArray is recycled once all
 * reads are done. Track gap size is checked only by validate, which the constructor does not call.
 */
package app.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.google.android.material.internal.d0_2;

import res.Attr;
import res.Dimen;
import res.Styleable;
import util.Utils;

public abstract class IndicatorSpec {
    public int[] colors;
    public int hideBehavior;
    public int showBehavior;
    public int trackColor;
    public int trackCornerRadius;
    public int trackGapSize;
    public int trackThickness;

    public IndicatorSpec(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // Starts empty, and every branch below replaces it with at least one color.
        this.colors = new int[0];
        int defaultThickness = context.getResources().getDimensionPixelSize(Dimen.mtrl_progress_track_thickness);
        int[] attrsToObtain = Styleable.BaseProgressIndicator;
        int[] emptyAttrs = new int[0];
        d0_2.a(context, attributeSet, defStyleAttr, defStyleRes);
        d0_2.b(context, attributeSet, attrsToObtain, defStyleAttr, defStyleRes, emptyAttrs);
        TypedArray a = context.obtainStyledAttributes(attributeSet, attrsToObtain, defStyleAttr, defStyleRes);
        this.trackThickness = Utils.getDimensionPixelSize(context, a, Styleable.BaseProgressIndicator_trackThickness, defaultThickness);
        // The corner radius is capped at half the thickness: thickness 4 and corner radius 10 give
        // 2.
        this.trackCornerRadius = Math.min(Utils.getDimensionPixelSize(context, a, Styleable.BaseProgressIndicator_trackCornerRadius, 0), this.trackThickness / 2);
        this.showBehavior = a.getInt(Styleable.BaseProgressIndicator_showAnimationBehavior, 0);
        this.hideBehavior = a.getInt(Styleable.BaseProgressIndicator_hideAnimationBehavior, 0);
        this.trackGapSize = a.getDimensionPixelSize(Styleable.BaseProgressIndicator_indicatorTrackGapSize, 0);
        if(!a.hasValue(Styleable.BaseProgressIndicator_indicatorColor)) {
            this.colors = new int[]{Utils.resolveColor(context, Attr.colorPrimary, -1)};
        }
        else {
            TypedValue value = a.peekValue(Styleable.BaseProgressIndicator_indicatorColor);
            // A reference type means an array of colors
            if(value.type == 1) {
                // An empty color array throws instead of leaving colors empty, which the colors[0]
                // read in the track color default below needs.
                this.colors = context.getResources().getIntArray(a.getResourceId(Styleable.BaseProgressIndicator_indicatorColor, -1));
                if(this.colors.length == 0) {
                    throw new IllegalArgumentException("indicatorColors cannot be empty when indicatorColor is not used.");
                }
            }
            else {
                this.colors = new int[]{a.getColor(Styleable.BaseProgressIndicator_indicatorColor, -1)};
            }
        }

        if(a.hasValue(Styleable.BaseProgressIndicator_trackColor)) {
            this.trackColor = a.getColor(Styleable.BaseProgressIndicator_trackColor, -1);
        }
        else {
            int[] colors = this.colors;
            // Without a trackColor, the track uses the first indicator color at the theme's
            // disabledAlpha, which defaults to 0.2: 255 × 0.2 gives alpha 51.
            this.trackColor = colors[0];
            TypedArray themeArray = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.disabledAlpha});
            float disabledAlpha = themeArray.getFloat(0, 0.2f);
            themeArray.recycle();
            this.trackColor = Utils.withAlpha(this.trackColor, ((int)(255f * disabledAlpha)));
        }

        // Recycled last; the TypedArray must not be read after this.
        a.recycle();
    }

    public void validate() {
        // A negative gap size throws; zero is allowed.
        if(this.trackGapSize < 0) {
            throw new IllegalArgumentException("indicatorTrackGapSize must be >= 0.");
        }
    }
}
