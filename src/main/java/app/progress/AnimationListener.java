/*
 * Animator listener whose animationKind picks the reaction. Kind 1 resets the owning
 * IndicatorDrawer when the animation ends and hands the drawer's drawable to its updater. Kind 0
 * advances the drawer's color index on each repeat. Other kinds only run the default callbacks.
 */
package app.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationListener extends AnimatorListenerAdapter {
    public final int animationKind;
    public final IndicatorDrawer owner;

    public AnimationListener(IndicatorDrawer owner, int animationKind) {
        super();
        this.animationKind = animationKind;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch(this.animationKind) {
            case 1: {
                super.onAnimationEnd(animator);
                IndicatorDrawer drawer = this.owner;
                // reset runs first, then the updater is called only if one is set; the cast
                // requires drawer.drawable to be a ProgressIndicatorDrawable.
                drawer.reset();
                DrawableUpdater listener = drawer.updater;
                if(listener != null) {
                    listener.applyToDrawable((ProgressIndicatorDrawable)drawer.drawable);
                }

                return;
            }
            default: {
                super.onAnimationEnd(animator);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch(this.animationKind) {
            case 0: {
                super.onAnimationRepeat(animator);
                IndicatorDrawer drawer = this.owner;
                // Steps four colors per repeat and wraps by the color count; with 3 colors the
                // index goes 0, 1, 2, 0. An empty colors array makes the integer modulo throw
                // ArithmeticException.
                drawer.segmentIndex = (drawer.segmentIndex + 4) % drawer.spec.colors.length;
                return;
            }
            default: {
                super.onAnimationRepeat(animator);
            }
        }
    }
}
