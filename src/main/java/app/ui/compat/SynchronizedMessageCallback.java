/*
 * Handler callback bound to one AccessibilityBridge: a message with what 0 has obj passed to
 * Casts.check and is then handled while holding the bridge's delegate as a monitor, so it cannot
 * overlap other code locking that object. Other codes return false so the Handler handles them
 * itself.
 */
package app.ui.compat;

import android.os.Handler;
import android.os.Message;

import util.Casts;

public final class SynchronizedMessageCallback implements Handler.Callback {
    public final AccessibilityBridge owner;

    public SynchronizedMessageCallback(AccessibilityBridge owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(final Message msg) {
        switch (msg.what) {
            case 0 -> {
                final var owner = this.owner;
                Casts.check(msg.obj);
                synchronized (owner.delegate) {
                    throw null;
                }
            }
            default -> { return false; }
        }
    }
}
