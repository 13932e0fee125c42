/*
 * Maps touch events on a key button to HidSender press and release calls, using the key string
 * held in the view's tag.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

import app.bluetooth.HidSender;

/**
 * Key buttons: the button's tag holds its key code ("4" for a) or modifier bit ("M2" for left
 * shift); down presses it and up releases it. Both kinds, 3 and 4, act the same.
 */
public final class ButtonTouchListener implements View.OnTouchListener {
    public final int kind;

    public ButtonTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // A tag that is not a String throws ClassCastException; only ACTION_DOWN and ACTION_UP
        // reach HidSender.
        String key = (String) view.getTag();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            HidSender.pressKey(key);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            HidSender.releaseKey(key);
        }
        // Not consumed, so the button still shows its pressed state.
        return false;
    }
}
