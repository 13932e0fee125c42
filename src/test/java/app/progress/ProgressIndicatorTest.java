/*
 * Robolectric tests for the circular spec, CircularIndicatorDrawable, ProgressIndicatorDrawable
 * and the helpers that drive an indicator. A recording Canvas turns clips, arcs and caps into
 * strings, so each drawing test compares the exact sequence drawn. spec builds a
 * CircularProgressIndicatorSpec from attribute pairs under a Material light theme, and indicator
 * supplies a real BaseProgressIndicator to act on.
 */
package app.progress;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.google.android.material.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.BaseProgressIndicator;
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ProgressIndicatorTest {
    /**
     * The theme supplies the defaults that the specs read, such as 0xff6200ee, the color expected
     * when no indicatorColor is given.
     */
    final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);
    final List<String> drawn = new ArrayList<>();
    // Records the clipping, arcs and caps drawn.
    final Canvas canvas = new Canvas() {
        public boolean clipRect(float left, float top, float right, float bottom) {
            // Returning true reports the clip as non-empty.
            return drawn.add(String.format("clip %.0f %.0f %.0f %.0f", left, top, right, bottom));
        }

        public void drawArc(RectF oval, float start, float sweep, boolean useCenter, Paint paint) {
            // The color prints as eight hex digits, so a paint alpha of 128 shows as a leading 80;
            // the radius is taken from oval.right.
            drawn.add(String.format("arc r%.0f %.2f+%.2f %s w%.0f %08x", oval.right, start, sweep, paint.getStrokeCap(), paint.getStrokeWidth(), paint.getColor()));
        }

        public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
            // Only the cap's size and corner radius are kept, not its position.
            drawn.add(String.format("cap %.0fx%.0f r%.0f", rect.width(), rect.height(), rx));
        }
    };

    // Keeps the tint it was last given.
    static final class TintedDrawable extends ColorDrawable {
        ColorStateList tint;

        /**
         * Only records the tint, so the test can see exactly which list the drawable was handed.
         */
        public void setTintList(ColorStateList tint) {
            this.tint = tint;
        }
    }

    CircularProgressIndicatorSpec spec(Context context, Object... attrs) {
        AttributeSetBuilder set = Robolectric.buildAttributeSet();
        // attrs alternate an attribute id and a string value, so an odd count would read past the
        // end.
        for (int i = 0; i < attrs.length; i += 2) {
            set.addAttribute((Integer) attrs[i], (String) attrs[i + 1]);
        }
        var spec = new CircularProgressIndicatorSpec(context, set.build(), 0, 0);
        // h and i are fixed after construction, whatever the attributes gave.
        spec.h = 40;
        spec.i = 4;
        return spec;
    }

    // A context whose integer arrays are all empty.
    Context withEmptyArrays() {
        var base = context.getResources();
        // Only getIntArray is replaced; everything else comes from the original assets and
        // configuration.
        var resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            public int[] getIntArray(int id) {
                return new int[0];
            }
        };
        return new ContextWrapper(context) {
            public Resources getResources() {
                return resources;
            }
        };
    }

    // Horizontal, so it can leave indeterminate mode.
    BaseProgressIndicator indicator() {
        // An empty anonymous subclass, because BaseProgressIndicator is abstract.
        return new BaseProgressIndicator(context, Robolectric.buildAttributeSet().setStyleAttribute("@android:style/Widget.ProgressBar.Horizontal").build()) {
        };
    }

    @Test
    public void specReadsItsAttributes() {
        var spec = spec(context, R.attr.trackThickness, "10px", R.attr.trackCornerRadius, "8px",
                R.attr.showAnimationBehavior, "1", R.attr.hideAnimationBehavior, "2", R.attr.indicatorColor, "#ff112233");
        // The 8px corner radius comes back as 5 because it is capped at half of the 10px
        // thickness.
        assertArrayEquals(new int[]{10, 5, 1, 2}, new int[]{spec.trackThickness, spec.trackCornerRadius, spec.showBehavior, spec.hideBehavior});
        // One color, and the track in it at the theme's disabledAlpha, 0.26.
        assertArrayEquals(new int[]{0xff112233, 0x42112233}, new int[]{spec.colors[0], spec.trackColor});
    }

    @Test
    public void colorSourcesAndGapRules() {
        var spec = spec(context, R.attr.trackColor, "#ff00ff00");
        // With only trackColor given, it is used as it is, the indicator color falls back to the
        // theme's, and the thickness to 4.
        assertArrayEquals(new int[]{0xff6200ee, 0xff00ff00, 4}, new int[]{spec.colors[0], spec.trackColor, spec.trackThickness});
        // The color attribute points at an array that withEmptyArrays resolves to no colors, and
        // the spec rejects it.
        assertThrows(IllegalArgumentException.class, () -> spec(withEmptyArrays(), R.attr.indicatorColor, "@android:array/phoneTypes"));
        spec.validate();
        spec.trackGapSize = -1;
        // The default gap passes validate, while a negative gap makes it throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, spec::validate);
    }

    @Test
    public void circularDrawableDraws() {
        var spec = spec(context, R.attr.trackThickness, "4px", R.attr.trackCornerRadius, "2px");
        var drawable = new CircularIndicatorDrawable(spec);
        var segment = new IndicatorSegment();
        var bounds = new Rect(0, 0, 48, 48);
        segment.end = 0.5f;
        segment.color = 0xff112233;
        assertEquals(48, drawable.getPreferredWidth());
        // The 96-pixel bounds still give a clip reaching 24 each way from the center, the span of
        // the preferred 48.
        drawable.drawIndicator(canvas, new Rect(10, 0, 106, 96), 1f, false, false);
        // Corner 2 is half the thickness of 4, so the ends are round: end 0.5 spans 180 degrees,
        // and 6.37 comes off each end, 6.37 + 167.27 + 6.37 being about 180.
        drawable.drawSegment(canvas, new Paint(), segment, 128);
        // A corner under half the thickness: butt ends with a cap drawn at each; too short: one cap;
        // gaps wider than the segment: nothing.
        spec.trackCornerRadius = 1;
        drawable.drawIndicator(canvas, bounds, 1f, false, false);
        // At corner 1 the arc gives up 3.18 degrees at each end, about half of 6.37, and 3.18 +
        // 173.63 + 3.18 again makes about 180.
        drawable.drawSegment(canvas, new Paint(), segment, 255);
        segment.end = 0.01f;
        // End 0.01 is only 3.6 degrees of the circle.
        drawable.drawSegment(canvas, new Paint(), segment, 255);
        segment.capSize = 10;
        // The expected list ends after three caps, so this call adds nothing.
        drawable.drawSegment(canvas, new Paint(), segment, 255);
        assertEquals(List.of("clip -24 -24 24 24", "arc r18 6.37+167.27 ROUND w4 80112233", "clip -24 -24 24 24",
                "arc r18 3.18+173.63 BUTT w4 ff112233", "cap 4x2 r1", "cap 4x2 r1", "cap 4x2 r1"), drawn);
        // Half hidden with behavior 3: a thinner stroke, a shorter circle, and a segment wrapping past its
        // end drawn in two.
        spec.hideBehavior = 3;
        spec.trackCornerRadius = 2;
        // A growFraction of 0.5 with the hide flag set gives a stroke width of 2, half of 4.
        drawable.drawIndicator(canvas, bounds, 0.5f, false, true);
        // The clip that drawIndicator records is cleared so that only the arcs are compared.
        drawn.clear();
        // A start of 0.9 after an end of 0.3 is what makes the segment wrap.
        drawable.drawSegmentWithGap(canvas, new Paint(), 0.9f, 0.3f, 0xff112233, 255, 0);
        assertEquals(List.of("arc r18 345.18+11.63 ROUND w2 ff112233", "arc r18 183.18+47.63 ROUND w2 ff112233"), drawn);
        // The drawable paints the ring in the track color, then the segment, each frame at its own alpha.
        spec.hideBehavior = 0;
        spec.trackColor = 0x42102030;
        segment.color = 0x80102030;
        segment.end = 0.5f;
        segment.capSize = 0;
        // The drawer starts with one reset segment, and set replaces it with the test's segment.
        var indicator = new ProgressIndicatorDrawable(drawable, new IndicatorDrawer(spec));
        indicator.drawer.segments.set(0, segment);
        indicator.setBounds(bounds);
        // At alpha 255 each color keeps its own alpha byte: 42 for the track and 80 for the
        // segment.
        indicator.setAlpha(255);
        drawn.clear();
        indicator.draw(canvas);
        indicator.draw(canvas);
        // save and restore let the second frame come out identical to the first, clip included.
        var frame = List.of("clip -24 -24 24 24", "arc r18 6.37+360.00 ROUND w4 42102030", "arc r18 6.37+167.27 ROUND w4 80102030");
        assertEquals(List.of(frame, frame), List.of(drawn.subList(0, 3), drawn.subList(3, 6)));
        assertEquals(255, indicator.getAlpha());
    }

    @Test
    public void animationListenerKinds() {
        var spec = spec(context);
        spec.colors = new int[]{1, 2, 3};
        var drawer = new IndicatorDrawer(spec);
        drawer.segmentIndex = 1;
        // Kind 0's repeat moves segmentIndex from 1 to 2 when there are three colors.
        new AnimationListener(drawer, 0).onAnimationRepeat(null);
        assertEquals(2, drawer.segmentIndex);
        var indicator = indicator();
        indicator.setIndeterminate(true);
        indicator.t = 40;
        drawer.updater = new DrawableUpdater(0, indicator);
        // Kind 1's end goes back to the first color and, through DrawableUpdater kind 0, takes the
        // indicator out of indeterminate mode with the 40 placed in t as its progress.
        new AnimationListener(drawer, 1).onAnimationEnd(null);
        assertEquals(0, drawer.segmentIndex);
        assertFalse(indicator.isIndeterminate());
        assertEquals(40, indicator.getProgress());
    }

    @Test
    public void drawableUpdaterKinds() {
        var indicator = indicator();
        indicator.z = View.INVISIBLE;
        indicator.y = true;
        // Kind 1 is expected to leave the indicator VISIBLE in this setup and INVISIBLE in the
        // next.
        new DrawableUpdater(1, indicator).applyToDrawable(null);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        indicator.y = false;
        new DrawableUpdater(1, indicator).applyToDrawable(null);
        assertEquals(View.INVISIBLE, indicator.getVisibility());
        var box = new MaterialCheckBox(context, null);
        box.G = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_checked}}, new int[]{0xff0000ff, 0xffff0000});
        box.K = new int[]{android.R.attr.state_checked};
        var drawable = new TintedDrawable();
        var updater = new DrawableUpdater(2, box);
        updater.applyToDrawable(drawable);
        // applyToDrawable passes on the same ColorStateList object that was put in G.
        assertSame(box.G, drawable.tint);
        updater.applyTintState(drawable);
        // For the checked state the pressed entry does not match, and the checked entry gives red,
        // 0xffff0000.
        assertEquals(0xffff0000, drawable.tint.getDefaultColor());
        // No entry for the state: the default color.
        box.K = new int[0];
        updater.applyTintState(drawable);
        // With no empty-state entry, the list's default is its first color, 0xff0000ff.
        assertEquals(0xff0000ff, drawable.tint.getDefaultColor());
    }

    @Test
    public void indicatorRunnableShowsOrHides() {
        var indicator = indicator();
        indicator.setVisibility(View.INVISIBLE);
        new IndicatorRunnable(indicator, 0).run();
        assertEquals(View.VISIBLE, indicator.getVisibility());
        var spec = spec(context);
        spec.hideBehavior = 1;
        var drawable = new ProgressIndicatorDrawable(new CircularIndicatorDrawable(spec), new IndicatorDrawer(spec));
        indicator.setIndeterminateDrawable(null);
        indicator.setProgressDrawable(drawable);
        // Made visible first, since changeVisibility returns early when asked to hide a drawable
        // that is already hidden.
        drawable.setVisible(true, false);
        // While its drawable hides with an animation, the indicator stays.
        new IndicatorRunnable(indicator, 1).run();
        assertEquals(View.VISIBLE, indicator.getVisibility());
        spec.hideBehavior = 0;
        // With hideBehavior 0 the hide is immediate, so the indicator goes INVISIBLE at once.
        new IndicatorRunnable(indicator, 1).run();
        assertEquals(View.INVISIBLE, indicator.getVisibility());
    }
}
