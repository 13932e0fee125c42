/*
 * ProgressIndicatorDrawable calls these in a fixed order each frame: drawIndicator, then
 * drawTrack, then drawSegment for every segment, all inside one canvas save and restore.
 */
package app.progress;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws an indicator's shape for its spec: drawIndicator sets the canvas up for the bounds and the
 * visible fraction, then the track and each segment are painted on it.
 */
public abstract class IndicatorDrawable {
    /**
     * Held by reference, so changes made to the spec later show up in the next draw.
     */
    public IndicatorSpec spec;

    public IndicatorDrawable(IndicatorSpec spec) {
        this.spec = spec;
    }

    public abstract void drawIndicator(Canvas canvas, Rect clipRect, float visibleFraction, boolean showAnimation, boolean hideAnimation);

    public abstract void drawSegment(Canvas canvas, Paint paint, IndicatorSegment segment, int alpha);

    /**
     * start and end are fractions of the track; in the circular drawing an end below start wraps
     * past the track's end.
     */
    public abstract void drawSegmentWithGap(Canvas canvas, Paint paint, float start, float end, int color, int alpha, int gap);

    public abstract void drawTrack(Canvas canvas, Paint paint, int color, int alpha);

    public abstract int getPreferredHeight();

    public abstract int getPreferredWidth();
}
