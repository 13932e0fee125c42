/*
 * Drives the touch pad, mouse buttons and icon bar of MainActivity and MainActivity2 with
 * synthetic MotionEvents and reads the mouse reports that reach ShadowBluetoothHidDevice. Tap
 * timing runs on real time, so the tests sleep between events and wait out delayed clicks, then
 * compare drained() counts to tell how many reports went out. connect() joins the shared host
 * through BluetoothHelper and hands the activity back so it can wrap a launch call. KeysTest
 * reuses touch for its key views.
 */
package com.velrilor.keyboard;

import android.app.Activity;
import android.bluetooth.BluetoothHidDevice;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.bluetooth.BluetoothHelper;
import app.bluetooth.IdResources;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MouseTest {
    BluetoothHidDevice hid;
    ShadowBluetoothHidDevice service;

    @Before
    public void setUp() {
        hid = ShadowBluetoothHidDevice.newProxy();
        service = ShadowBluetoothHidDevice.of(hid);
    }

    Activity connect(Activity activity) {
        ShadowBluetoothHidDevice.pairedHost(MainActivityTest.HOST);
        BluetoothHelper.connect(MainActivityTest.HOST);
        return activity;
    }

    /**
     * Uses one timestamp for down and event time and no meta state; the event is dispatched, so
     * the view's own touch handling runs as it would for a finger.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }


    @Test
    public void padMovesTheMouseClampedAndTapsClick() throws Exception {
        MainActivity activity = (MainActivity) connect(MainActivityTest.start());
        View pad = activity.findViewById(IdResources.mouse_move_pad);
        touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
        touch(pad, MotionEvent.ACTION_MOVE, 110, 95);
        // Movement is the difference from the previous point: 110-100 is 10 and 95-100 is -5.
        assertArrayEquals(new byte[]{1, 0, 10, -5, 0}, service.last());
        touch(pad, MotionEvent.ACTION_MOVE, 400, -300);
        // A jump of 290 and -395 is clamped to 127 and -127.
        assertArrayEquals(new byte[]{1, 0, 127, -127, 0}, service.last());
        int before = service.drained().size();
        // an up out of the tap window only releases
        Thread.sleep(200);
        touch(pad, MotionEvent.ACTION_UP, 400, -300);
        // Waits past any pending click, so a late report would show in the count.
        Thread.sleep(300);
        // Exactly one report follows that up: the release with no buttons or motion.
        assertEquals(++before, service.drained().size());
        assertArrayEquals(new byte[]{1, 0, 0, 0, 0}, service.last());

        // a tap: up 50-150 ms after down, then a press and a release
        touch(pad, MotionEvent.ACTION_DOWN, 0, 0);
        Thread.sleep(90);
        touch(pad, MotionEvent.ACTION_UP, 0, 0);
        Thread.sleep(300);
        List<byte[]> sent = service.drained();
        // The count runs on from before, which already includes the earlier release.
        assertEquals(before + 2, sent.size());
        assertArrayEquals(new byte[]{1, 1, 0, 0, 0}, sent.get(before));
        assertArrayEquals(new byte[]{1, 0, 0, 0, 0}, sent.get(before + 1));
    }

    @Test
    public void aQuickSecondTouchHoldsTheLeftButtonForADrag() throws Exception {
        MainActivity activity = (MainActivity) connect(MainActivityTest.start());
        View pad = activity.findViewById(IdResources.mouse_move_pad);
        touch(pad, MotionEvent.ACTION_DOWN, 0, 0);
        Thread.sleep(90);
        touch(pad, MotionEvent.ACTION_UP, 0, 0);
        Thread.sleep(90);
        // This down comes 90 ms after the tap's up, soon enough that it presses and holds the left
        // button at once.
        touch(pad, MotionEvent.ACTION_DOWN, 0, 0);
        assertEquals(1, service.last()[1]);
        touch(pad, MotionEvent.ACTION_MOVE, 20, 0);
        // Moves made while holding carry the button bit along with the motion.
        assertArrayEquals(new byte[]{1, 1, 20, 0, 0}, service.last());
        Thread.sleep(300);
        // the first tap's click was cancelled: the button is still held
        assertEquals(1, service.last()[1]);
        touch(pad, MotionEvent.ACTION_UP, 20, 0);
        // Lifting ends the drag and clears the button byte.
        assertEquals(0, service.last()[1]);
    }

    @Test
    public void nothingIsSentWithoutAHost() throws Exception {
        // No connect call, so HidSender has no host and the drained list stays empty even after
        // the waits.
        MainActivity activity = MainActivityTest.start();
        View pad = activity.findViewById(IdResources.mouse_move_pad);
        touch(pad, MotionEvent.ACTION_DOWN, 0, 0);
        touch(pad, MotionEvent.ACTION_MOVE, 30, 30);
        Thread.sleep(90);
        touch(pad, MotionEvent.ACTION_UP, 30, 30);
        touch(activity.findViewById(IdResources.mouse_left_button), MotionEvent.ACTION_DOWN, 0, 0);
        Thread.sleep(300);
        assertTrue(service.drained().isEmpty());
    }

    @Test
    public void mouseButtonsSetAndClearTheirBitsAndTheMiddleOneScrolls() {
        // connect wraps a MainActivity2 built outside start(), so the standalone mouse screen is
        // covered too.
        MainActivity2 activity = (MainActivity2) connect(Robolectric.buildActivity(MainActivity2.class).setup().get());
        View left = activity.findViewById(IdResources.mouse_left_button);
        View right = activity.findViewById(IdResources.mouse_right_button);
        View middle = activity.findViewById(IdResources.mouse_middle);
        touch(left, MotionEvent.ACTION_DOWN, 0, 0);
        assertEquals(1, service.last()[1]);
        touch(right, MotionEvent.ACTION_DOWN, 0, 0);
        // Buttons OR their own bits: left 1 plus right 2 gives 3, and each release clears only its
        // own bit.
        assertEquals(3, service.last()[1]);
        touch(left, MotionEvent.ACTION_UP, 0, 0);
        assertEquals(2, service.last()[1]);
        touch(right, MotionEvent.ACTION_UP, 0, 0);
        assertEquals(0, service.last()[1]);

        // Down on the middle view sets bit 4.
        touch(middle, MotionEvent.ACTION_DOWN, 0, 100);
        assertEquals(4, service.last()[1]);
        touch(middle, MotionEvent.ACTION_MOVE, 0, 112);
        // Dragging it from y 100 to 112 sends the negated move, -12, in the last byte, with the
        // button byte back at 0.
        assertArrayEquals(new byte[]{1, 0, 0, 0, -12}, service.last());
        touch(middle, MotionEvent.ACTION_UP, 0, 112);
        assertEquals(0, service.last()[1]);

        // the same buttons on the Home tab
        MainActivity main = MainActivityTest.start();
        touch(main.findViewById(IdResources.mouse_left_button), MotionEvent.ACTION_DOWN, 0, 0);
        assertEquals(1, service.last()[1]);
        touch(main.findViewById(IdResources.mouse_left_button), MotionEvent.ACTION_UP, 0, 0);
        assertEquals(0, service.last()[1]);
    }

    @Test
    public void iconsOpenTheKeyboardAndToggleOrientation() {
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        activity.findViewById(IdResources.switch_keyboard).performClick();
        // After the keyboard icon the requested orientation reads 0, and each orientation click
        // then flips it between 0 and 1.
        assertEquals(0, activity.getRequestedOrientation());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityKeyboardFull.class.getName(), intent.getComponent().getClassName());
        activity.findViewById(IdResources.orientation).performClick();
        assertEquals(1, activity.getRequestedOrientation());
        activity.findViewById(IdResources.orientation).performClick();
        assertEquals(0, activity.getRequestedOrientation());
        activity.findViewById(IdResources.bluetooth_status).performClick();
        assertEquals(ActivityDeviceList.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        MainActivity main = MainActivityTest.start();
        main.findViewById(IdResources.switch_keyboard).performClick();
        assertEquals(ActivityKeyboardFull.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(IdResources.orientation).performClick();
        // On MainActivity the first click gives 0 and the second gives 1.
        assertEquals(0, main.getRequestedOrientation());
        main.findViewById(IdResources.orientation).performClick();
        assertEquals(1, main.getRequestedOrientation());
        // and on the Keyboard tab
        View keys = main.keyboardFragment.getView();
        keys.findViewById(IdResources.switch_keyboard).performClick();
        assertEquals(ActivityKeyboardFull.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        keys.findViewById(IdResources.bluetooth_status).performClick();
        assertEquals(ActivityDeviceList.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
