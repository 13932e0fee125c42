/*
 * Holds public static int fields named after strings, each set to a fixed number; none is final,
 * so any code may reassign them. Unlike the other tables, these values do not rise in declaration
 * order.
 */
package app.bluetooth;

public abstract class StringResources {
    public static int app_name = 2131820572;
    public static int title_activity_keyboard_full = 2131820760;
    public static int hello_blank_fragment = 2131820624;
    public static int google_storage_bucket = 2131820623;
    // scan
    public static int bt_discovery = 2131820580;
    public static int scan_mode = 2131820752;
    // Msg
    public static int msg_exceptionmsg = 2131820666;
    public static int gcm_defaultSenderId = 2131820619;
    public static int google_api_key = 2131820620;
    public static int google_app_id = 2131820621;
    public static int google_crash_reporting_api_key = 2131820622;
    public static int project_id = 2131820744;
}
