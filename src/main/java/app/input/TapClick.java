/*
 * Runnable selected by kind; kinds other than 2 do nothing when run.
 */
package app.input;

import app.bluetooth.HidSender;

/**
 * Kind 2 is the touchpad tap's click: a left press, then its release.
 */
public final class TapClick implements Runnable {
    public final int kind;

    public TapClick(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                // The press and the release go out back to back, with no delay between them.
                HidSender.pressLeftButton();
                HidSender.releaseLeftButton();
            }
        }
    }
}
