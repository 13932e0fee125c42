/*
 * Callback target whose kind chooses both the reaction to a drawable event and the view type it
 * needs. Kinds 0 and 1 need a BaseProgressIndicator and any other kind needs a MaterialCheckBox; a
 * mismatched view makes the cast throw ClassCastException.
 */
package app.progress;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.BaseProgressIndicator;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public final class DrawableUpdater {
    public Animatable2Compat.AnimationCallback delegate;
    public final int kind;
    public final View view;

    public DrawableUpdater(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    public final void applyToDrawable(Drawable drawable) {
        switch(this.kind) {
            // Leaves indeterminate mode and reapplies progress, passing indicator.t and
            // indicator.u.
            case 0: {
                BaseProgressIndicator indicator = (BaseProgressIndicator)this.view;
                indicator.setIndeterminate(false);
                indicator.setProgressCompat(indicator.t, indicator.u);
                return;
            }
            case 1: {
                BaseProgressIndicator indicator = (BaseProgressIndicator)this.view;
                if(!indicator.y) {
                    indicator.setVisibility(indicator.z);
                }

                return;
            }
            // Kind 2 and any other unlisted kind land here and apply the checkbox tint list if one
            // is set; a null tint leaves the drawable untouched.
            default: {
                MaterialCheckBox checkBox = (MaterialCheckBox)this.view;
                ColorStateList tint = checkBox.G;
                if(tint != null) {
                    DrawableCompat.setTintList(drawable, tint);
                }

                return;
            }
        }
    }

    /**
     * Only kind 2 acts: it tints with the one color for the checkbox's K state, falling back to
     * the list's default color.
     */
    public void applyTintState(Drawable drawable) {
        switch(this.kind) {
            case 2: {
                MaterialCheckBox checkBox = (MaterialCheckBox)this.view;
                ColorStateList tint = checkBox.G;
                if(tint != null) {
                    DrawableCompat.setTint(drawable, tint.getColorForState(checkBox.K, tint.getDefaultColor()));
                }
            }
        }
    }

    /**
     * Does nothing for any kind.
     */
    public final void onDrawableSet(Drawable drawable) {
    }

}
