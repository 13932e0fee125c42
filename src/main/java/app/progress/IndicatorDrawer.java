/*
 * Built with one segment already reset; once a ProgressIndicatorDrawable takes this drawer, reset
 * also asks that drawable to redraw.
 */
package app.progress;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps an indeterminate indicator: the segments its drawable paints, and segmentIndex, the color the
 * segments take. updater is told when a cycle has run to its end.
 */
public class IndicatorDrawer {
    public final IndicatorSpec spec;
    public final List<IndicatorSegment> segments = new ArrayList<>();
    public Drawable drawable;
    public DrawableUpdater updater;
    public int segmentIndex;

    public IndicatorDrawer(IndicatorSpec spec) {
        this.spec = spec;
        // reset reads segments.get(0) and spec.colors[0], so it needs this segment and a spec with
        // at least one color.
        segments.add(new IndicatorSegment());
        reset();
    }

    /**
     * Back to the first color, with the segment collapsed at the start.
     */
    public void reset() {
        segmentIndex = 0;
        IndicatorSegment segment = segments.get(0);
        segment.start = 0f;
        segment.end = 0f;
        segment.color = spec.colors[0];
        // drawable is still null during construction, until a ProgressIndicatorDrawable takes this
        // drawer.
        if (drawable != null) {
            drawable.invalidateSelf();
        }
    }
}
