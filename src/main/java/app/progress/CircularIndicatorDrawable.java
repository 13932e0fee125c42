/*
 * Draws a circular progress indicator. drawIndicator must run first for each frame, because it
 * moves the canvas origin to the circle's center, rotates so angle 0 points up, and stores the
 * stroke width, corner radius, radius and visible fraction that the drawing calls read.
 * drawSegment, drawSegmentWithGap and drawTrack all reduce to drawArcSegment. It turns a start and
 * end measured in turns (0 to 1) into degrees, subtracts pixel gaps, and draws either a stroked
 * arc with caps or, for very short sweeps, one scaled cap. Preferred width and height both equal
 * getSize().
 */
package app.progress;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;

import util.Utils;

public final class CircularIndicatorDrawable extends IndicatorDrawable {
    public float cornerRadius;
    public float fraction;
    public float radius;
    public boolean roundCaps;
    public float strokeWidth;

    public CircularIndicatorDrawable(IndicatorSpec spec) {
        super(spec);
    }

    @Override
    public final void drawIndicator(Canvas canvas, Rect clipRect, float visibleFraction, boolean showAnimation, boolean hideAnimation) {
        // The scale factors map the getSize() square onto the clip rect, so a non-square rect
        // stretches the circle.
        float sizeW = (((float)clipRect.width())) / ((float)this.getSize());
        float sizeH = (((float)clipRect.height())) / ((float)this.getSize());
        CircularProgressIndicatorSpec spec = (CircularProgressIndicatorSpec) this.spec;
        // size2 is half of getSize(), so this translate puts the origin at the scaled center of
        // the clip rect.
        float size2 = spec.h / 2f + spec.i;
        canvas.translate(size2 * sizeW + ((float)clipRect.left), size2 * sizeH + ((float)clipRect.top));
        canvas.rotate(-90f);
        canvas.scale(sizeW, sizeH);
        if(spec.j != 0) {
            canvas.scale(1f, -1f);
        }

        float negativeSize = -size2;
        canvas.clipRect(negativeSize, negativeSize, size2, size2);
        CircularProgressIndicatorSpec spec2 = (CircularProgressIndicatorSpec) this.spec;
        // Integer division: thickness 9 and corner radius 4 give 4 <= 4, so round paint caps are
        // used.
        this.roundCaps = spec2.trackThickness / 2 <= spec2.trackCornerRadius;
        this.strokeWidth = spec2.trackThickness * visibleFraction;
        this.cornerRadius = Math.min(spec2.trackThickness / 2, spec2.trackCornerRadius) * visibleFraction;
        // Radius of the stroke's centerline in unscaled units, e.g. (40 - 4) / 2 = 18.
        float radius = (spec2.h - spec2.trackThickness) / 2f;
        this.radius = radius;
        // Show and hide behaviors move the centerline outward (showBehavior 2, hideBehavior 1) or
        // inward (showBehavior 1, hideBehavior 2) by half the hidden thickness. With radius 18,
        // thickness 4 and visibleFraction 0.5, the outward case gives 19.
        if(showAnimation || hideAnimation) {
            if(showAnimation && spec2.showBehavior == 2 || hideAnimation && spec2.hideBehavior == 1) {
                this.radius = radius + spec2.trackThickness * (1f - visibleFraction) / 2f;
            }
            else if(showAnimation && spec2.showBehavior == 1 || hideAnimation && spec2.hideBehavior == 2) {
                this.radius = radius - spec2.trackThickness * (1f - visibleFraction) / 2f;
            }
        }

        // Only hideBehavior 3 shrinks the drawn range to visibleFraction; every other case draws
        // over the full circle.
        if(hideAnimation && spec2.hideBehavior == 3) {
            this.fraction = visibleFraction;
            return;
        }

        this.fraction = 1f;
    }

    @Override
    public final void drawSegment(Canvas canvas, Paint paint, IndicatorSegment segment, int alpha) {
        int color = Utils.withAlpha(segment.color, alpha);
        float start = segment.start;
        float end = segment.end;
        int capSize = segment.capSize;
        this.drawArcSegment(canvas, paint, start, end, color, capSize, capSize);
    }

    public final void drawArcSegment(Canvas canvas, Paint paint, float start, float end, int color, int startGap, int endGap) {
        // Length in turns, wrapping when end comes before start: start 0.9 and end 0.2 give 0.3.
        float length = end >= start ? end - start : end + 1f - start;
        float startFraction = start % 1f;
        // Split a segment that wraps past the end of the circle
        if(this.fraction < 1f && startFraction + length > 1f) {
            // A wrap is split only when fraction < 1: start 0.9 with length 0.3 draws 0.9–1 with
            // the start gap, then 1–1.2 (start fraction 0) with the end gap.
            this.drawArcSegment(canvas, paint, startFraction, 1f, color, startGap, 0);
            this.drawArcSegment(canvas, paint, 1f, startFraction + length, color, 0, endGap);
            return;
        }

        // Angle in degrees that one corner radius spans along the centerline.
        float capAngle = ((float)Math.toDegrees(this.cornerRadius / this.radius));
        float adjustedLength;
        // Near-full segments that start at 0 grow by up to two cap angles as length goes from 0.99
        // to 1, so the caps of a full circle overlap. For example, capAngle 3 at length 1 gives 1
        // + 6/360.
        if(startFraction == 0f && length >= 0.99f) {
            adjustedLength = length + capAngle * 2f / 360f * (length - 0.99f) / 0.01f;
        }
        else {
            adjustedLength = length;
        }

        float startPosition = Utils.lerp(1f - this.fraction, 1f, startFraction);
        float endPosition = Utils.lerp(0f, this.fraction, adjustedLength);
        // Gaps are in pixels and become degrees as arc length over radius; they are taken off both
        // ends, and a sweep left at or below zero draws nothing.
        float startGapAngle = ((float)Math.toDegrees(((float)startGap) / this.radius));
        float sweep = endPosition * 360f - startGapAngle - ((float)Math.toDegrees(((float)endGap) / this.radius));
        float startAngle = startPosition * 360f + startGapAngle;
        if(sweep <= 0f) {
            return;
        }

        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(this.strokeWidth);
        float capsSweep = capAngle * 2f;
        // The sweep is too short for two caps, so one filled cap is drawn, scaled by sweep /
        // capsSweep and centred that fraction of a cap angle past the start.
        if(sweep < capsSweep) {
            float capScale = sweep / capsSweep;
            paint.setStyle(Paint.Style.FILL);
            float capCenter = capAngle * capScale + startAngle;
            this.drawRoundedCap(canvas, paint, capCenter, this.cornerRadius * 2f, this.strokeWidth, capScale);
            return;
        }

        float arcRadius = this.radius;
        RectF arcBounds = new RectF(-arcRadius, -arcRadius, arcRadius, arcRadius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap((this.roundCaps ? Paint.Cap.ROUND : Paint.Cap.BUTT));
        // The stroked arc leaves capAngle free at each end. Round paint caps fill those ends;
        // otherwise two filled rounded caps are drawn there when cornerRadius is positive.
        float arcStart = startAngle + capAngle;
        canvas.drawArc(arcBounds, arcStart, sweep - capsSweep, false, paint);
        if(this.roundCaps || this.cornerRadius <= 0f) {
            return;
        }

        paint.setStyle(Paint.Style.FILL);
        this.drawRoundedCap(canvas, paint, arcStart, this.cornerRadius * 2f, this.strokeWidth, 1f);
        this.drawRoundedCap(canvas, paint, startAngle + sweep - capAngle, this.cornerRadius * 2f, this.strokeWidth, 1f);
    }

    public final void drawRoundedCap(Canvas canvas, Paint paint, float angleDegrees, float width, float thickness, float scale) {
        // The cap's radial size is the smaller of thickness and strokeWidth, truncated to int. Its
        // corner scales with that size but never exceeds half the cap's width.
        int capThickness = ((int)Math.min(thickness, this.strokeWidth));
        float scaledCorner = (this.cornerRadius * (((float)capThickness))) / this.strokeWidth;
        float corner = Math.min(width / 2f, scaledCorner);
        RectF capBounds = new RectF(-(((float)capThickness)) / 2f, -width / 2f, ((float)capThickness) / 2f, width / 2f);
        // save and restore keep this cap's translate, rotate and scale out of later drawing.
        canvas.save();
        // Moves to the point on the centerline at angleDegrees and rotates so the cap's width runs
        // along the tangent.
        canvas.translate(((float)(Math.cos(Math.toRadians(angleDegrees)) * ((double)this.radius))), ((float)(Math.sin(Math.toRadians(angleDegrees)) * ((double)this.radius))));
        canvas.rotate(angleDegrees);
        canvas.scale(scale, scale);
        canvas.drawRoundRect(capBounds, corner, corner, paint);
        canvas.restore();
    }

    @Override
    public final void drawSegmentWithGap(Canvas canvas, Paint paint, float start, float end, int color, int alpha, int gap) {
        this.drawArcSegment(canvas, paint, start, end, Utils.withAlpha(color, alpha), gap, gap);
    }

    @Override
    public final void drawTrack(Canvas canvas, Paint paint, int color, int alpha) {
        // The track is the whole circle from 0 to 1 with no gaps.
        this.drawSegmentWithGap(canvas, paint, 0f, 1f, color, alpha, 0);
    }

    @Override
    public final int getPreferredHeight() {
        return this.getSize();
    }

    @Override
    public final int getPreferredWidth() {
        return this.getSize();
    }

    public final int getSize() {
        CircularProgressIndicatorSpec spec = (CircularProgressIndicatorSpec) this.spec;
        return spec.h + spec.i * 2;
    }
}
