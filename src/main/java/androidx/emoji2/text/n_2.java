package androidx.emoji2.text;

import app.bluetooth.HidSender;

/**
 * Kind 2 is the touchpad tap's click: a left press, then its release.
 */
public final class n_2 implements Runnable {
    public final int kind;

    public n_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                HidSender.pressLeftButton();
                HidSender.releaseLeftButton();
            }
        }
    }
}
