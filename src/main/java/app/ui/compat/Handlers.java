package app.ui.compat;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import animation.Interpolators;

public abstract class Handlers {
    public static final int NONE;

    static {
        NONE = 0;
        final LinearInterpolator linear = Interpolators.LINEAR;
        // Built on the main looper during class initialisation, so its messages are handled on the
        // UI thread.
        new Handler(Looper.getMainLooper(), new MessageCallback());
    }
}
