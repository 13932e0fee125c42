/*
 * Runnable for a BaseProgressIndicator whose kind picks the action. Kind 0 makes the indicator
 * VISIBLE. Any other kind asks the current drawable to change visibility and then hides the view
 * once no drawable is visible.
 */
package app.progress;

import android.os.SystemClock;
import android.view.View;

import com.google.android.material.progressindicator.BaseProgressIndicator;

public final class IndicatorRunnable implements Runnable {
    public final int kind;
    public final BaseProgressIndicator indicator;

    public IndicatorRunnable(BaseProgressIndicator indicator, int kind) {
        this.kind = kind;
        this.indicator = indicator;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                if(this.indicator.w > 0) {
                    SystemClock.uptimeMillis();
                }

                this.indicator.setVisibility(View.VISIBLE);
                return;
            }
            // The current drawable must be a VisibilityAnimatedDrawable or the cast throws; the
            // visibility checks run right after changeVisibility returns.
            default: {
                (((VisibilityAnimatedDrawable)this.indicator.getCurrentDrawable())).changeVisibility(false, false, true);
                // The indicator goes INVISIBLE only when neither drawable is still visible; a
                // null drawable counts as hidden.
                if(this.indicator.getProgressDrawable() == null || !this.indicator.getProgressDrawable().isVisible()) {
                    if(this.indicator.getIndeterminateDrawable() == null || !this.indicator.getIndeterminateDrawable().isVisible()) {
                        this.indicator.setVisibility(View.INVISIBLE);
                    }
                }

                return;
            }
        }
    }
}
