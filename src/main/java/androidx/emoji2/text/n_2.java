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
                // The release edits mouseReport's own array, so the press is queued as a copy for
                // the host to see both.
                HidSender.mouseReport.data[0] |= 0x01;
                HidSender.sendMouseReport(HidSender.mouseReport.data.clone());
                HidSender.releaseLeftButton();
            }
        }
    }
}
