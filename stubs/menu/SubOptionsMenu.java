// Stand-in for AppCompat's SubMenuBuilder: a menu opened from an item of its parent menu.
package menu;

public class SubOptionsMenu extends OptionsMenu {
    public final OptionsMenu parentMenu;
    public final Item item;

    public SubOptionsMenu(OptionsMenu parentMenu, Item item) {
        this.parentMenu = parentMenu;
        this.item = item;
    }

    @Override
    public OptionsMenu getRootMenu() {
        return parentMenu.getRootMenu();
    }

    // The item that opens the sub menu.
    public static final class Item {
        public final int id;

        public Item(int id) {
            this.id = id;
        }
    }
}
