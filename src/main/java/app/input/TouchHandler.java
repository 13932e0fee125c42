/*
 * Turns touches on three surfaces into HID mouse reports sent through HidSender. onScrollTouch
 * turns vertical finger motion into wheel steps, onPointerTouch turns motion into pointer deltas
 * and uses tap timing for clicks and double-tap drags, and onSecondaryTouch sets and clears bit
 * 0x2 of the report. The handlers edit HidSender.mouseReport.data[0] in place and resend the whole
 * report, so a bit set by one handler stays set for the others. Shared fields carry state between
 * events: released and rightReleased track held bits, lastTapTime and dragEnabled drive the 50–150
 * ms tap window, and pendingTap holds a delayed click that a quick next touch can cancel. Movement
 * is sent only while BluetoothHelper.connected is true.
 */
package app.input;

import android.view.MotionEvent;


import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import app.bluetooth.BluetoothHelper;
import app.bluetooth.HidSender;
import app.bluetooth.RunnableTimerTask;

/**
 * Turns touch events into HID mouse reports.
 */
public final class TouchHandler {
    /**
     * Highest pointer count seen since the last down; the tap and drag handling on up runs only
     * when it is 1.
     */
    public int maxPointers;
    public float lastY;
    public float lastX;
    /**
     * False while the scroll surface holds bit 0x4 of the report; its negation goes into each move
     * that is sent.
     */
    public boolean released = true;
    /**
     * False from a secondary ACTION_DOWN until its ACTION_UP, while bit 0x2 is set.
     */
    public boolean rightReleased = true;
    /**
     * Set false by a quick second down that presses the left button, and set back to true by the
     * next single-pointer up while connected.
     */
    public boolean dragEnabled = true;
    /**
     * Millisecond time of the last pointer down or up; the gap between a down and its up decides
     * the 50–150 ms tap window.
     */
    public long lastTapTime = 0L;
    /**
     * When false, a quick second down does not press the left button; nothing in this class
     * changes it.
     */
    public boolean clickEnabled = true;
    public float lastScrollY;
    /**
     * Delayed TapClick scheduled by a drag-enabled quick up; a down inside the window cancels it.
     */
    public RunnableTimerTask pendingTap;

    public final boolean onScrollTouch(MotionEvent event) {
        int action = event.getAction();
        switch(action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Sets bit 0x4 and sends the report right away, before any movement arrives.
                HidSender.mouseReport.data[0] |= 0x4;
                HidSender.sendMouseReport(HidSender.mouseReport.data);
                this.released = false;
                this.maxPointers = event.getPointerCount();
                this.lastScrollY = event.getY();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                if(!this.released) {
                    // This clears only the bit set on touch down.
                    HidSender.mouseReport.data[0] &= ~0x4;
                    HidSender.sendMouseReport(HidSender.mouseReport.data);
                    this.released = true;
                }

                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                int pointers = Math.max(this.maxPointers, event.getPointerCount());
                this.maxPointers = pointers;
                if(BluetoothHelper.connected) {
                    // The first move after a down clears bit 0x4 again, so only a touch that never
                    // moves keeps the bit held until up.
                    if(!this.released) {
                        HidSender.mouseReport.data[0] &= ~0x4;
                        HidSender.sendMouseReport(HidSender.mouseReport.data);
                        this.released = true;
                    }
                    // Vertical movement is sent as wheel scroll
                    HidSender.sendMouseMove(0, 0, -(((int)(event.getY() - this.lastScrollY))), !this.clickEnabled, !this.rightReleased, !this.released);
                }

                // The wheel value is the negated, truncated change since the last position, e.g. y
                // going from 100 to 112.6 sends -12. The position is updated even when
                // disconnected, so the first scroll after connecting measures from the latest
                // point.
                this.lastScrollY = event.getY();
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public final boolean onPointerTouch(MotionEvent event) {
        int action = event.getAction();
        switch(action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                // Records the up position and time; the next down measures its gap from this up.
                this.lastX = event.getX();
                this.lastY = event.getY();
                long now = new Date().getTime();
                long elapsed = now - this.lastTapTime;
                this.lastTapTime = now;
                // Only single-pointer gestures while connected reach the click logic; other ups
                // just update position and time.
                if(BluetoothHelper.connected && this.maxPointers == 1) {
                    // An up outside 50–150 ms after its down takes the inner return and releases
                    // the button. Inside the window, dragEnabled false ends a held double-tap
                    // press and dragEnabled true schedules a delayed click. Example: a 100 ms tap
                    // with dragEnabled true reaches the 150 ms schedule below.
                    if(elapsed < 50L || elapsed > 150L || !this.dragEnabled) {
                        if(elapsed < 50L || elapsed > 150L || this.dragEnabled) {
                            HidSender.releaseLeftButton();
                            this.dragEnabled = true;
                            this.pendingTap = null;
                            return true;
                        }

                        // A short up that ends a held double-tap press releases the button, then
                        // runs TapClick after 20 ms.
                        HidSender.releaseLeftButton();
                        this.dragEnabled = true;
                        new Timer().schedule(new RunnableTimerTask(new TapClick(2)), 20);
                        return true;
                    }

                    // In the window with drag enabled, TapClick is scheduled after 150 ms and kept in
                    // pendingTap, so a quick next down can cancel it.
                    TapClick tapAction = new TapClick(2);
                    Timer timer = new Timer();
                    RunnableTimerTask task = new RunnableTimerTask(tapAction);
                    timer.schedule(task, 150);
                    this.pendingTap = task;
                }

                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // The pointer count only grows during a gesture, so a second finger added
                // mid-gesture turns off tap handling on up.
                int pointers = Math.max(this.maxPointers, event.getPointerCount());
                this.maxPointers = pointers;
                if(BluetoothHelper.connected) {
                    // Deltas are measured from the position of the last down, up or move.
                    float dx = event.getX() - this.lastX;
                    float dy = event.getY() - this.lastY;
                    boolean bothEnabled = this.clickEnabled && this.dragEnabled;
                    // Deltas truncate toward zero. For dx 2.7 the move sends 2, and the
                    // 0.7 is lost because lastX is updated anyway.
                    HidSender.sendMouseMove((int) dx, (int) dy, 0, !bothEnabled, !this.rightReleased, !this.released);
                }

                this.lastX = event.getX();
                this.lastY = event.getY();
                return true;
            }
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                long now = new Date().getTime();
                long elapsed = now - this.lastTapTime;
                // A quick second touch presses and holds the left button
                if(elapsed >= 50L && elapsed <= 150L && this.clickEnabled) {
                    // Cancels the TapClick left by the previous up so it does not fire after this
                    // press.
                    TimerTask pendingTimer = this.pendingTap;
                    if(pendingTimer != null) {
                        pendingTimer.cancel();
                    }

                    HidSender.pressLeftButton();
                    // Marks the press as held. The matching up then releases it through the 20 ms
                    // path if it also lands in the window, and otherwise through the plain
                    // release.
                    this.dragEnabled = false;
                }

                // Updated on every down, including slow ones, so the next up measures how long
                // this press lasted.
                this.lastTapTime = now;
                // Each down starts a new pointer count for the gesture.
                this.maxPointers = event.getPointerCount();
                this.lastX = event.getX();
                this.lastY = event.getY();
                return true;
            }
            default: {
                return false;
            }
        }
    }

    public final void onSecondaryTouch(MotionEvent event) {
        // Only ACTION_UP and ACTION_DOWN change the report, and BluetoothHelper.connected is not
        // checked here.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            // This clears just bit 0x2.
            HidSender.mouseReport.data[0] &= ~0x2;
            HidSender.sendMouseReport(HidSender.mouseReport.data);
            this.rightReleased = true;
            return;
        }

        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            // Sets bit 0x2 and sends at once; rightReleased false is then passed to each move
            // until the up.
            HidSender.mouseReport.data[0] |= 2;
            HidSender.sendMouseReport(HidSender.mouseReport.data);
            this.rightReleased = false;
        }
    }

}
