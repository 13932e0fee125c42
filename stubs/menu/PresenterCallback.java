// Stand-in for AppCompat's MenuPresenter.Callback: told when a sub menu opens and when a menu closes.
package menu;

public interface PresenterCallback {
    boolean onOpenSubMenu(OptionsMenu menu);

    void onCloseMenu(OptionsMenu menu, boolean allMenusAreClosing);
}
