/*
 * Used through the single INSTANCE; defaultHandler has to be set for the exception to reach the
 * earlier handler.
 */
package app.bluetooth;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception, then hands it on to the handler installed before this one.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final CrashHandler INSTANCE = new CrashHandler();
    public Context context;
    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", "Uncaught exception on " + thread.getName(), throwable);
        // With no earlier handler the exception is only logged, and the platform's own crash
        // handling is never reached.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
