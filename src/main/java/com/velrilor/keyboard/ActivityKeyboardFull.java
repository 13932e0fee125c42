/*
 * Full keyboard screen. It attaches one shared ButtonTouchListener to the plain Button children of
 * the keys container and sends a two-byte report of zeros. On each resume with no Bluetooth
 * connection, it initializes BluetoothHelper and copies that helper's HID device and connected
 * device into HidSender's static fields.
 */
package com.velrilor.keyboard;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import touch.ButtonTouchListener;

import app.bluetooth.BluetoothHelper;
import app.bluetooth.HidSender;
import app.bluetooth.IdResources;
import app.bluetooth.LayoutResources;

/**
 * This extends Activity, not BaseActivity, so it is never added to the APP activities list.
 */
public class ActivityKeyboardFull extends Activity {
    public final ButtonTouchListener keyTouchListener = new ButtonTouchListener(3);

    public ViewGroup keysContainer;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutResources.activity_keyboard_full);

        /*
        * setContentView() 後，找到 keysButtons 容器
        * 並為其中每個 Button 設置 onTouch Listener
        */
        keysContainer = findViewById(IdResources.keysButtons);
        for (int i = 0; i < keysContainer.getChildCount(); i++) {
            View childAt = keysContainer.getChildAt(i);
            // The exact class test skips Button subclasses and views inside nested groups, so only
            // direct children that are plain Buttons get the listener.
            if (childAt.getClass().equals(Button.class)) {
                childAt.setOnTouchListener(this.keyTouchListener);
            }
        }
        HidSender.sendKeyboardReport(new byte[]{0, 0});
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!BluetoothHelper.connected) {
            BluetoothHelper.initialize(this);
            // The copy runs after initialize, so HidSender receives whatever device fields
            // BluetoothHelper holds at that point.
            HidSender.hidDevice = BluetoothHelper.connectedHidDevice;
            HidSender.bondedDevice = BluetoothHelper.connectedDevice;
        }
    }
}
