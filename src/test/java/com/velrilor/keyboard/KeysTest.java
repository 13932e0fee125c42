/*
 * Checks the keyboard and mouse reports HidSender produces, as captured by
 * ShadowBluetoothHidDevice, from on-screen key views and from direct static calls. Each test gets
 * a fresh proxy and its shadow, and service.last() returns the newest report. Keyboard reports
 * read 2, modifier bits, key byte; mouse reports read 1, button bits, x, y and a fifth byte.
 */
package com.velrilor.keyboard;

import android.bluetooth.BluetoothHidDevice;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import app.bluetooth.BluetoothHelper;
import app.bluetooth.HidSender;
import app.bluetooth.IdResources;

import static com.velrilor.keyboard.MouseTest.touch;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class KeysTest {
    BluetoothHidDevice hid;
    ShadowBluetoothHidDevice service;

    @Before
    public void setUp() {
        hid = ShadowBluetoothHidDevice.newProxy();
        service = ShadowBluetoothHidDevice.of(hid);
    }


    /**
     * Fills HidSender's static device and host fields directly instead of going through
     * BluetoothHelper.connect.
     */
    void connect() {
        HidSender.hidDevice = hid;
        HidSender.bondedDevice = ShadowBluetoothHidDevice.pairedHost(MainActivityTest.HOST);
    }

    @Test
    public void keyboardScreenSendsKeysAndModifiers() {
        connect();
        ActivityKeyboardFull activity = Robolectric.buildActivity(ActivityKeyboardFull.class).create().get();
        // Building the activity alone sends an all-released report before any key is touched.
        assertArrayEquals(new byte[]{2, 0, 0}, service.last());
        View shift = activity.findViewById(IdResources.shift);
        View a = activity.findViewById(IdResources.a);
        touch(shift, MotionEvent.ACTION_DOWN, 0, 0);
        // Shift adds modifier bit 2, which stays in every later report until shift is released.
        assertArrayEquals(new byte[]{2, 2, 0}, service.last());
        touch(a, MotionEvent.ACTION_DOWN, 0, 0);
        assertArrayEquals(new byte[]{2, 2, 4}, service.last());
        touch(a, MotionEvent.ACTION_UP, 0, 0);
        assertArrayEquals(new byte[]{2, 2, 0}, service.last());
        touch(shift, MotionEvent.ACTION_UP, 0, 0);
        assertArrayEquals(new byte[]{2, 0, 0}, service.last());
    }

    @Test
    public void keyboardTabSendsKeys() {
        // Here BluetoothHelper.connect fills HidSender's fields, so the app's own connect path is
        // exercised.
        MainActivity main = MainActivityTest.start();
        ShadowBluetoothHidDevice.pairedHost(MainActivityTest.HOST);
        BluetoothHelper.connect(MainActivityTest.HOST);
        View keys = main.keyboardFragment.getView();
        touch(keys.findViewById(IdResources.ctrl), MotionEvent.ACTION_DOWN, 0, 0);
        touch(keys.findViewById(IdResources.F5), MotionEvent.ACTION_DOWN, 0, 0);
        // Ctrl gives modifier bit 1 and F5 gives key byte 62.
        assertArrayEquals(new byte[]{2, 1, 62}, service.last());
        touch(keys.findViewById(IdResources.F5), MotionEvent.ACTION_UP, 0, 0);
        touch(keys.findViewById(IdResources.ctrl), MotionEvent.ACTION_UP, 0, 0);
        assertArrayEquals(new byte[]{2, 0, 0}, service.last());
    }

    @Test
    public void keyRulesModifierBitsAndReleases() {
        connect();
        HidSender.pressKey("M128");
        HidSender.pressKey("M4");
        // M-prefixed values OR into the modifier byte: 128 | 4 is 132, which reads -124 as a
        // signed byte.
        assertArrayEquals(new byte[]{2, -124, 0}, service.last());
        HidSender.pressKey("4");
        HidSender.pressKey("5");
        // a second key replaces the first
        assertArrayEquals(new byte[]{2, -124, 5}, service.last());
        // any key release clears the key byte
        HidSender.releaseKey("4");
        assertArrayEquals(new byte[]{2, -124, 0}, service.last());
        HidSender.releaseKey("M128");
        // Releasing M128 clears only that bit, leaving 4.
        assertArrayEquals(new byte[]{2, 4, 0}, service.last());
        int count = service.drained().size();
        // An empty key and a null release send nothing, so the drained count is unchanged.
        HidSender.pressKey("");
        HidSender.releaseKey(null);
        assertEquals(count, service.drained().size());
        // Text that is not a number fails when parsed.
        assertThrows(NumberFormatException.class, () -> HidSender.pressKey("x"));
    }

    @Test
    public void mouseMovesAreClampedAndButtonFlagsReplaceEarlierOnes() {
        connect();
        // Each axis is clamped to -127..127, so 128 and 300 become 127 and -128 becomes -127; the
        // first and third flags set bits 1 and 4, giving 5.
        HidSender.sendMouseMove(128, -128, 300, true, false, true);
        assertArrayEquals(new byte[]{1, 5, 127, -127, 127}, service.last());
        // The new flags give 2 and replace the earlier 5 rather than adding to it.
        HidSender.sendMouseMove(-5, 127, -127, false, true, false);
        assertArrayEquals(new byte[]{1, 2, -5, 127, -127}, service.last());
        // button reports repeat no earlier move
        HidSender.pressLeftButton();
        // The left button ORs bit 1 onto the held 2, giving 3, and its release clears only that
        // bit.
        assertArrayEquals(new byte[]{1, 3, 0, 0, 0}, service.last());
        HidSender.releaseLeftButton();
        assertArrayEquals(new byte[]{1, 2, 0, 0, 0}, service.last());
    }
}
