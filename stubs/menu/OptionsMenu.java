// Stand-in for AppCompat's MenuBuilder: a menu that tells its presenter's callback when it closes.
package menu;

public class OptionsMenu {
    public PresenterCallback callback;

    public OptionsMenu getRootMenu() {
        return this;
    }

    /**
     * Unlike MenuBuilder, no guard against close being called again while closing.
     */
    public void close(boolean allMenusAreClosing) {
        if (callback != null) {
            callback.onCloseMenu(this, allMenusAreClosing);
        }
    }
}
