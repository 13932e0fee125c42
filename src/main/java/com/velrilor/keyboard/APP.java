/*
 * Keeps a static reference to the running application. At start it gives CrashHandler.INSTANCE the
 * app context and the previous default handler, then makes it the default handler for uncaught
 * exceptions.
 */
package com.velrilor.keyboard;

import android.app.Application;

import java.util.ArrayList;

import app.bluetooth.CrashHandler;

public class APP extends Application {
    // 全局 Application，持有所有 Activity 的參考到 activities 清單
    public static APP instance;
    /**
     * BaseActivity.onCreate fills this list, adding each activity only once.
     */
    public final ArrayList activities = new ArrayList();

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        // 安裝全域例外處理，並保留原本的處理器
        CrashHandler crashHandler = CrashHandler.INSTANCE;
        crashHandler.context = getApplicationContext();
        // This is read before the set below, so the stored handler is the one that was in place,
        // not crashHandler itself.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }
}
