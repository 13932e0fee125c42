/*
 * Keeps a table of public static int fields, one per drawable name, each set to a fixed number.
 * None is final, so code reads each value from its field at run time instead of having it inlined
 * as a constant, and any code can overwrite it. The values rise with the names' alphabetical
 * order, with gaps between some neighbours.
 */
package app.bluetooth;

public abstract class DrawableResources {
    public static int baseline_change_circle_24 = 2131165307;
    public static int baseline_info_black_24 = 2131165308;
    public static int baseline_mouse_black_24 = 2131165309;
    /**
     * The numbering jumps here, from the 309 ending to 337, so the values are not one dense run.
     */
    public static int common_refresh = 2131165337;
    public static int ic_baseline_keyboard_24 = 2131165346;
    public static int ic_bluetooth_connected = 2131165347;
    public static int ic_bluetooth_disconnect = 2131165348;
    public static int ic_launcher_background = 2131165358;
    public static int ic_launcher_foreground = 2131165359;
    public static int ic_launcher_playstore = 2131165360;
    public static int ic_mouse_pointer = 2131165364;
    public static int icon_bluetooth = 2131165370;
    public static int icon_computer = 2131165371;
    public static int icon_headset = 2131165372;
    public static int icon_phone = 2131165373;
    public static int icon_telephone = 2131165374;
    public static int list_divider = 2131165376;
    public static int list_scroll_bg = 2131165377;
    public static int mouse_bg = 2131165399;
    public static int selector_tabitem_text = 2131165451;
    /**
     * From here to tab_user_selector, the values go up by one with no gaps, following the sorted
     * names.
     */
    public static int tab_code_light = 2131165452;
    public static int tab_code_light3 = 2131165453;
    public static int tab_code_normal = 2131165454;
    public static int tab_code_select = 2131165455;
    public static int tab_home_24 = 2131165456;
    public static int tab_home_light_selector = 2131165457;
    public static int tab_home_normaler = 2131165458;
    public static int tab_home_normaler_light = 2131165459;
    public static int tab_home_select = 2131165460;
    public static int tab_home_selector = 2131165461;
    public static int tab_home_selector_light = 2131165462;
    public static int tab_stars_24 = 2131165463;
    public static int tab_user_24 = 2131165464;
    public static int tab_user_light_selector = 2131165465;
    public static int tab_user_normal = 2131165466;
    public static int tab_user_normal_24 = 2131165467;
    public static int tab_user_normal_light = 2131165468;
    public static int tab_user_select = 2131165469;
    public static int tab_user_selector = 2131165470;
    /**
     * This is the highest value in the table, matching its place as the last name alphabetically.
     */
    public static int window_bg = 2131165474;
}
