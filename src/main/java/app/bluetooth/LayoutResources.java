/*
 * Groups public static int fields named after layouts, each set to a fixed number. None is final,
 * so any code may reassign one, and later readers see the new value. The values rise in step with
 * the names' alphabetical order.
 */
package app.bluetooth;

public abstract class LayoutResources {
    public static int activity_about_layout = 2131427356;
    public static int activity_device_list = 2131427357;
    public static int activity_keyboard_full = 2131427358;
    public static int activity_launcher = 2131427359;
    public static int activity_main = 2131427360;
    public static int activity_paired_device = 2131427361;
    public static int activity_splash = 2131427362;
    public static int activity_titlebar_scan = 2131427363;
    public static int customprogressdialog = 2131427368;
    public static int device_element = 2131427384;
    public static int divider = 2131427385;
    public static int fragment_about_layout = 2131427386;
    public static int fragment_main = 2131427387;
    public static int fragment_mouse_pad = 2131427388;
    public static int recycler_item_bluetooth = 2131427457;
    public static int tabitem_main = 2131427462;
}
