/*
 * Loading the class sets NONE to zero and creates a main-looper Handler backed by MessageCallback.
 */
package app.ui.compat;

import android.os.Handler;
import android.os.Looper;

public abstract class Handlers {
    public static final int NONE;

    static {
        NONE = 0;
        new Handler(Looper.getMainLooper(), new MessageCallback());
    }
}
