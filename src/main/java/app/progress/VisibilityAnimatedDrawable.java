/*
 * changeVisibility is the entry point: without animation it sets visibility at once, otherwise a
 * ValueAnimator moves growFraction and invalidates on every step. Subclasses read growFraction,
 * isShowing and isHiding while drawing, and they draw with the shared paint.
 */
package app.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A drawable that grows in when shown and shrinks out when hidden, where the spec has a show or
 * hide behavior (0 is none). growFraction runs from 0 to 1 while it grows; a hide takes effect once
 * it has shrunk away.
 */
public abstract class VisibilityAnimatedDrawable extends Drawable {
    public final IndicatorSpec spec;
    public final Paint paint = new Paint();
    /**
     * Starts at 1 and goes back to 1 on any change without animation; after an animated hide it
     * stays at 0.
     */
    public float growFraction = 1f;
    private ValueAnimator animator;
    private boolean hiding;
    // The segments set the paint's colour, alpha included, so the drawable's alpha is kept here.
    private int alpha = 255;

    public VisibilityAnimatedDrawable(IndicatorSpec spec) {
        this.spec = spec;
    }

    /**
     * Returns whether the visibility changed; a hide under way counts as a change.
     */
    public boolean changeVisibility(boolean visible, boolean restart, boolean animate) {
        // Hiding a drawable that is already hidden is a no-op and starts no animation.
        if (!visible && !isVisible()) {
            return false;
        }
        if (animator != null) {
            // A running show or hide stops where it is, without finishing.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        if (!animate || (visible ? spec.showBehavior : spec.hideBehavior) == 0) {
            growFraction = 1f;
            return super.setVisible(visible, restart);
        }
        // A show makes the drawable visible before it grows, so every step is drawn; a hide keeps
        // it visible until the end and always counts as a change.
        boolean changed = !visible || super.setVisible(true, restart);
        hiding = !visible;
        // A hide shrinks from the current growFraction, so a show cut off at 0.4 animates from 0.4
        // to 0; a show always starts again from 0.
        animator = ValueAnimator.ofFloat(visible ? 0f : growFraction, visible ? 1f : 0f);
        animator.addUpdateListener(a -> {
            growFraction = (float) a.getAnimatedValue();
            invalidateSelf();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                animator = null;
                if (hiding) {
                    VisibilityAnimatedDrawable.super.setVisible(false, false);
                }
            }
        });
        animator.start();
        return changed;
    }

    public boolean isShowing() {
        return animator != null && !hiding;
    }

    public boolean isHiding() {
        return animator != null && hiding;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the alpha and the segment colors can be partial.
        return PixelFormat.TRANSLUCENT;
    }
}
