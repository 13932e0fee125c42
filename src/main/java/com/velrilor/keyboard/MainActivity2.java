/*
 * Mouse screen. Touches on a move pad and on left, right and middle buttons go to a TouchHandler
 * or to HidSender, and clicks open the full keyboard, open the device list or flip orientation.
 * Once both Bluetooth permissions are held, onRequestPermissionsResult registers a receiver for
 * device-found, pairing and bond events, asks for the HID device profile proxy while none is
 * connected, and starts a Timer running ReportTask. onDestroy undoes the receiver and timer only
 * when that timer exists. HidSender.hidDevice and bondedDevice are static, shared state that is
 * copied into BluetoothHelper whenever a HID device is already known.
 */
package com.velrilor.keyboard;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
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
    /**
     * Built with 1, while MainActivity builds its receiver with 0. It is registered only in the
     * grant branch of onRequestPermissionsResult.
     */
    public final BondStateReceiver bluetoothEventReceiver = new BondStateReceiver(1);

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(LayoutResources.activity_main);

        // This is created before any touch listener is attached, so onTouch never sees it as null.
        mouseController = new TouchHandler();
        keyboardButton = findViewById(IdResources.switch_keyboard);
        orientationButton = findViewById(IdResources.orientation);
        leftButton = findViewById(IdResources.mouse_left_button);
        rightButton = findViewById(IdResources.mouse_right_button);

        middleButton = findViewById(IdResources.mouse_middle);
        bluetoothButton = findViewById(IdResources.bluetooth_status);
        mouseMovePad = findViewById(IdResources.mouse_move_pad);

        keyboardButton.setOnClickListener(this);
        bluetoothButton.setOnClickListener(this);

        orientationButton.setOnClickListener(this);

        // All four pointer views share onTouch, which dispatches on view id. The keyboard,
        // Bluetooth and orientation views go to onClick instead.
        mouseMovePad.setOnTouchListener(this);
        leftButton.setOnTouchListener(this);
        rightButton.setOnTouchListener(this);
        middleButton.setOnTouchListener(this);

        // Request code 100 must match onRequestPermissionsResult.
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED)) {
            // The answer arrives later in onRequestPermissionsResult. Until then no receiver is
            // registered and no timer runs.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}, 100);
        } else {
            // Already granted (a later start): no request is made, so link as a grant does.
            onRequestPermissionsResult(100, new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 1 or 2 with RESULT_OK and a non-null intent go on, and connect runs
        // only for a valid address.
        if ((requestCode != 1 && requestCode != 2) || resultCode != RESULT_OK) return;
        if(data == null) return;
        // getStringExtra gives null when the extra is missing or not a String, and that null is
        // still stored below.
        String address = data.getStringExtra(BluetoothDevice.EXTRA_DEVICE);
        Log.e("kbdapp", "result from ActivityDeviceList: "+ address);
        // The address is stored before it is validated, so an invalid or null address still
        // replaces the previous selection.
        BluetoothHelper.selectedAddress = address;
        if (BluetoothHelper.isAddressValid(address)) BluetoothHelper.connect(address);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The timer and the receiver are started together, once the permission is granted.
        if (reportTimer != null) {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // so reportTimer being set is the guard here.
            unregisterReceiver(bluetoothEventReceiver);
            reportTimer.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdResources.switch_keyboard) {
            // The full keyboard opens in landscape.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // The orientation request stays on this activity, so this screen is still landscape
            // when the keyboard screen closes.
            startActivity(new Intent(getBaseContext(), ActivityKeyboardFull.class));
        } else if (view.getId() == IdResources.bluetooth_status) {
            // Request code 1 is one of the two codes onActivityResult accepts.
            startActivityForResult(new Intent(getBaseContext(), ActivityDeviceList.class), 1);
        } else if (view.getId() == IdResources.orientation) {
            // This toggles landscape and portrait, and any other value becomes landscape.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes only reach super.
        if (requestCode != 100) return;
        // Only the first result decides the branch, and in the order requested here that is
        // BLUETOOTH_CONNECT. An empty array goes to the denial branch.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
            intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
            intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            // Registered on the activity context, so it must be unregistered in onDestroy.
            registerReceiver(bluetoothEventReceiver, intentFilter);

            // 取得 HID Device profile proxy
            if (!BluetoothHelper.proxyConnected) {
                // Requested only while no proxy is connected.
                BluetoothAdapter.getDefaultAdapter().getProfileProxy(getApplicationContext(), BluetoothHelper.profileListener, BluetoothProfile.HID_DEVICE);
            }

            // 定時發送報告
            // ReportTask runs immediately and then every HidSender.intervalMs milliseconds.
            reportTimer = new Timer();
            // HidSender.intervalMs must be positive, or scheduleAtFixedRate throws
            // IllegalArgumentException.
            reportTimer.scheduleAtFixedRate(new ReportTask(), 0L, HidSender.intervalMs);
            // A HID device already held in HidSender, for example from the keyboard screen, is
            // mirrored into BluetoothHelper after initialize. With none, nothing is copied here.
            if (HidSender.hidDevice != null) {
                BluetoothHelper.initialize(this);
                BluetoothHelper.connectedHidDevice = HidSender.hidDevice;
                BluetoothHelper.connectedDevice = HidSender.bondedDevice;
            }
        } else {
            Log.e("MainActivity", "Bluetooth permission denied.");
            Toast.makeText(this, "Bluetooth permission denied.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        Log.d("MainActivity", "onResume: " + HidSender.hidDevice + " Uitls.IsConnected():" + BluetoothHelper.connected);
        // Here both permissions must be granted, unlike the grant callback, which checks only the
        // first result.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) {
            if (HidSender.hidDevice != null) {
                BluetoothHelper.initialize(this);
                BluetoothHelper.connectedHidDevice = HidSender.hidDevice;
                BluetoothHelper.connectedDevice = HidSender.bondedDevice;
            }
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean checked;
        int id = view.getId();

        if (id == IdResources.mouse_move_pad) {
            // The move pad returns the handler's own result, so that result decides whether the
            // pad keeps receiving the gesture.
            checked = this.mouseController.onPointerTouch(motionEvent);
        } else {
            if (id == IdResources.mouse_left_button) {
                // A down sends a press and an up a release. Other
                // actions such as move are consumed with no report.
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    HidSender.releaseLeftButton();
                } else if (action != MotionEvent.ACTION_DOWN) {
                    // Returning here keeps the gesture going without a report or a change to
                    // clickEnabled.
                    return true;
                } else {
                    HidSender.pressLeftButton();
                }
                // Only a down or an up reaches this line, so clickEnabled is false while the
                // button is held and true after release.
                this.mouseController.clickEnabled = action != MotionEvent.ACTION_DOWN;
            } else if (id == IdResources.mouse_right_button) {
                // The right button's handler result is ignored, and the touch is always consumed.
                this.mouseController.onSecondaryTouch(motionEvent);
            } else {
                if (id == IdResources.mouse_middle) {
                    // Returning false on a down makes Android stop sending the rest of that
                    // gesture to the middle button.
                    return this.mouseController.onScrollTouch(motionEvent);
                }
                // Touches on any other view id are not consumed.
                return false;
            }
            // Both the left and right branches end here, so their touches count as consumed.
            checked = true;
        }
        return checked;
    }
}
