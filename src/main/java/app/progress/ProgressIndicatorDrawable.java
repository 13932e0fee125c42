/*
 * Draws each frame from the painter and the drawer, with the painter's spec serving as the base
 * class's spec; the intrinsic size is the painter's preferred size.
 */
package app.progress;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * The indicator's drawable: painter draws the track and the drawer's segments, scaled by how far
 * the drawable has grown in.
 */
public class ProgressIndicatorDrawable extends VisibilityAnimatedDrawable {
    public final IndicatorDrawable painter;
    public final IndicatorDrawer drawer;

    public ProgressIndicatorDrawable(IndicatorDrawable painter, IndicatorDrawer drawer) {
        super(painter.spec);
        this.painter = painter;
        this.drawer = drawer;
        // Linking back lets the drawer's reset invalidate this drawable.
        drawer.drawable = this;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Empty bounds or a hidden drawable draw nothing, which includes the time after a hide
        // animation has ended.
        if (bounds.isEmpty() || !isVisible()) {
            return;
        }
        // save and restore undo whatever drawIndicator sets on the canvas, so every frame starts
        // from the same state.
        canvas.save();
        painter.drawIndicator(canvas, bounds, growFraction, isShowing(), isHiding());
        painter.drawTrack(canvas, paint, spec.trackColor, getAlpha());
        for (IndicatorSegment segment : drawer.segments) {
            painter.drawSegment(canvas, paint, segment, getAlpha());
        }
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return painter.getPreferredWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return painter.getPreferredHeight();
    }
}
