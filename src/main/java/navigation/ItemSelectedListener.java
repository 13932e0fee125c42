/*
 * Forwards each bottom-bar selection to a new MultiTypeCallback of type 21 that wraps this
 * listener.
 */
package navigation;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationBarView;

import app.components.MultiTypeCallback;

/**
 * The bottom bar's listener; kind 17 switches MainActivity's tab (target) through
 * MultiTypeCallback type 21.
 */
public final class ItemSelectedListener implements NavigationBarView.OnItemSelectedListener {
    public final Object target;
    public final int kind;

    public ItemSelectedListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // A fresh callback for each selection, with this listener as its target and a null menu;
        // its return value is ignored.
        new MultiTypeCallback(this, 21).onMenuItemSelected(null, item);
        // True marks the item selected on the bar.
        return true;
    }
}
