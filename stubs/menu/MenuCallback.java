// Stand-in for AppCompat's MenuBuilder.Callback: told when an item is picked and when the menu mode changes.
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onMenuItemSelected(OptionsMenu menu, MenuItem item);

    void onMenuModeChange(OptionsMenu menu);
}
