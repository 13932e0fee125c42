package com.velrilor.keyboard;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.util.Timer;

import app.bluetooth.BluetoothHelper;
import app.bluetooth.BondStateReceiver;
import app.bluetooth.HidSender;
import app.bluetooth.IdResources;
import app.bluetooth.LayoutResources;
import app.bluetooth.ReportTask;

import app.input.TouchHandler;

/**
 * On the mouse screen the move pad and three buttons feed a TouchHandler, and clicks open the
 * keyboard or device list, or flip orientation.
 */
public class MainActivity2 extends BaseActivity implements View.OnTouchListener, View.OnClickListener {
    public TouchHandler mouseController;
    public ImageView keyboardButton;
    public Button middleButton;
    public ImageView bluetoothButton;
    public ImageView orientationButton;

    public TextView mouseMovePad;
    public Button leftButton;
    public Button rightButton;

    // Sends the queued reports while this screen lives.
    public Timer reportTimer;
    public final BondStateReceiver bluetoothEventReceiver = new BondStateReceiver(1);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(LayoutResources.activity_main);

        mouseController = new TouchHandler();
        keyboardButton = (ImageView) findViewById(IdResources.switch_keyboard);
        orientationButton = (ImageView) findViewById(IdResources.orientation);
        leftButton = (Button) findViewById(IdResources.mouse_left_button);
        rightButton = (Button) findViewById(IdResources.mouse_right_button);

        middleButton = (Button) findViewById(IdResources.mouse_middle);
        bluetoothButton = (ImageView) findViewById(IdResources.bluetooth_status);
        mouseMovePad = (TextView) findViewById(IdResources.mouse_move_pad);

        keyboardButton.setOnClickListener(this);
        bluetoothButton.setOnClickListener(this);

        orientationButton.setOnClickListener(this);

        // Touch listeners are used rather than click listeners, so press and release arrive as
        // separate events.
        mouseMovePad.setOnTouchListener(this);
        leftButton.setOnTouchListener(this);
        rightButton.setOnTouchListener(this);
        middleButton.setOnTouchListener(this);

        // 0 is taken as granted, and request code 100 must match onRequestPermissionsResult.
        if ((ActivityCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") != 0 || ActivityCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") != 0)) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN"}, 100);
        } else {
            // Already granted (a later start): no request is made, so link as a grant does.
            onRequestPermissionsResult(100, new String[]{"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN"}, new int[]{0, 0});
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Only request codes 1 or 2 with result -1 and a non-null intent go on, and connect runs
        // only for a valid address.
        if ((i != 1 && i != 2) || i2 != -1) return;
        if(intent == null) return;
        String stringExtra = intent.getStringExtra("android.bluetooth.device.extra.DEVICE");
        Log.e("kbdapp", "result from ActivityDeviceList: "+ stringExtra);
        BluetoothHelper.selectedAddress = stringExtra;
        if (BluetoothHelper.isAddressValid(stringExtra)) BluetoothHelper.connect(stringExtra);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The timer and the receiver are started together, once the permission is granted.
        if (reportTimer != null) {
            unregisterReceiver(bluetoothEventReceiver);
            reportTimer.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdResources.switch_keyboard) {
            // 0 is landscape, so the full keyboard opens in landscape.
            setRequestedOrientation(0);
            startActivity(new Intent(getBaseContext(), ActivityKeyboardFull.class));
        } else if (view.getId() == IdResources.bluetooth_status) {
            // Request code 1 is accepted by onActivityResult.
            startActivityForResult(new Intent(getBaseContext(), ActivityDeviceList.class), 1);
        } else if (view.getId() == IdResources.orientation) {
            // This toggles landscape (0) and portrait (1), and any other value becomes landscape.
            if (getRequestedOrientation() == 0) {
                setRequestedOrientation(1);
            } else {
                setRequestedOrientation(0);
            }
        }
    }
    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i != 100) return;
        // Only the first result, BLUETOOTH_CONNECT, decides; the BLUETOOTH_SCAN result is ignored.
        if (iArr.length > 0 && iArr[0] == 0) {
            BondStateReceiver bondStateReceiver = this.bluetoothEventReceiver;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
            intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
            intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            registerReceiver(bondStateReceiver, intentFilter);

            // 取得 HID Device profile proxy
            Context applicationContext = getApplicationContext();
            if (!BluetoothHelper.proxyConnected) {
                // 19 is BluetoothProfile.HID_DEVICE, requested only while no proxy is connected.
                BluetoothAdapter.getDefaultAdapter().getProfileProxy(applicationContext, BluetoothHelper.profileListener, 19);
            }

            // 定時發送報告
            Context appContext = getApplicationContext();
            BluetoothHidDevice hidDevice = HidSender.hidDevice;
            new Handler(appContext.getMainLooper());
            // ReportTask runs immediately and then every HidSender.intervalMs milliseconds.
            reportTimer = new Timer();
            reportTimer.scheduleAtFixedRate(new ReportTask(), 0L, HidSender.intervalMs);
            if (HidSender.hidDevice != null) {
                BluetoothHelper.initialize(this);
                BluetoothHelper.connectedHidDevice = HidSender.hidDevice;
                BluetoothHelper.connectedDevice = HidSender.bondedDevice;
            }
        } else {
            Log.e("MainActivity", "Bluetooth permission denied.");
            Toast.makeText(this, "Bluetooth permission denied.", 1).show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        Log.d("MainActivity", "onResume: " + HidSender.hidDevice + " Uitls.IsConnected():" + BluetoothHelper.connected);
        if (ActivityCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") == 0 &&
                ActivityCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") == 0) {
            // This copies HidSender's device into BluetoothHelper, only when both permissions are
            // granted and a device is held.
            if (HidSender.hidDevice != null) {
                BluetoothHelper.initialize(this);
                BluetoothHelper.connectedHidDevice = HidSender.hidDevice;
                BluetoothHelper.connectedDevice = HidSender.bondedDevice;
            }
        }
    }

    /**
     * Returning true consumes the event, and views with an unmatched id return false so it passes
     * on.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean checked;
        int id = view.getId();

        if (id == IdResources.mouse_move_pad) {
            checked = this.mouseController.onPointerTouch(motionEvent);
        } else {
            if (id == IdResources.mouse_left_button) {
                TouchHandler touchHandler = this.mouseController;
                // 0 is ACTION_DOWN and sends a press, 1 is ACTION_UP and sends a release. Other
                // actions such as move are consumed with no report.
                int action = motionEvent.getAction();
                if (action == 1) {
                    HidSender.releaseLeftButton();
                } else if (action != 0) {
                    return true;
                } else {
                    HidSender.pressLeftButton();
                }
                // After a press clickEnabled is false, and after a release it is true.
                touchHandler.clickEnabled = action != 0;
            } else if (id == IdResources.mouse_right_button) {
                this.mouseController.onSecondaryTouch(motionEvent);
            } else {
                if (id == IdResources.mouse_middle) {
                    // The middle button returns the handler's own result, while the right button
                    // is always consumed.
                    return this.mouseController.onScrollTouch(motionEvent);
                }
                return false;
            }
            checked = true;
        }
        return checked;
    }
}
