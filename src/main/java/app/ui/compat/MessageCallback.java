/*
 * Handler callback for messages with what 0 or 1: obj is passed to Casts.check and the call never
 * returns normally. Other codes return false, so the Handler falls back to its own handleMessage.
 */
package app.ui.compat;

import android.os.Handler;
import android.os.Message;

import util.Casts;

public final class MessageCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(final Message msg) {
        switch (msg.what) {
            case 0 -> {
                Casts.check(msg.obj);
                throw null;
            }
            case 1 -> {
                Casts.check(msg.obj);
                throw null;
            }
            default -> { return false; }
        }
    }
}
