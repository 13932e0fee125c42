/*
 * Fakes the Bluetooth HID device profile for Robolectric tests. newProxy clears the app's static
 * Bluetooth and HID fields, grants the Bluetooth permissions and gives the default adapter a
 * BluetoothHidDevice backed by this shadow. registerApp stores the executor and callback that
 * connect reuses, so the app must register before it connects. Tests read what was sent through
 * drained or last, which first run a ReportTask.
 */
package com.velrilor.keyboard;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;
import android.bluetooth.BluetoothHidDeviceAppQosSettings;
import android.bluetooth.BluetoothHidDeviceAppSdpSettings;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import app.bluetooth.BluetoothHelper;
import app.bluetooth.HidSender;
import app.bluetooth.ReportTask;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the phone's Bluetooth HID service (a device): registerApp reports the app
 * registered, connect reports the host connected, sendReport records what was sent.
 */
@Implements(BluetoothHidDevice.class)
public class ShadowBluetoothHidDevice {
    /**
     * Null until registerApp runs, so tests use it to see whether the app registered.
     */
    public BluetoothHidDeviceAppSdpSettings sdp;
    public final List<byte[]> sent = new CopyOnWriteArrayList<>();
    private Executor executor;
    private BluetoothHidDevice.Callback callback;

    @Implementation
    protected boolean registerApp(BluetoothHidDeviceAppSdpSettings sdp, BluetoothHidDeviceAppQosSettings inQos,
            BluetoothHidDeviceAppQosSettings outQos, Executor executor, BluetoothHidDevice.Callback callback) {
        this.sdp = sdp;
        this.executor = executor;
        this.callback = callback;
        // Runs through the app's executor, so the callback fires when that executor runs it, not
        // necessarily before registerApp returns.
        executor.execute(() -> callback.onAppStatusChanged(null, true));
        return true;
    }

    @Implementation
    protected boolean connect(BluetoothDevice host) {
        executor.execute(() -> callback.onConnectionStateChanged(host, BluetoothProfile.STATE_CONNECTED));
        return true;
    }

    // Each report as the host gets it: the report id, then its bytes.
    @Implementation
    protected boolean sendReport(BluetoothDevice host, int id, byte[] data) {
        // Example: id 1 with data {0, 0, 4} is stored as {1, 0, 0, 4}; only the low 8 bits of id
        // are kept.
        byte[] report = new byte[data.length + 1];
        report[0] = (byte) id;
        System.arraycopy(data, 0, report, 1, data.length);
        sent.add(report);
        return true;
    }

    /** Test set-up: clears the static HID state and gives the adapter this stand-in as its proxy. */
    public static BluetoothHidDevice newProxy() {
        // Clears the static connection and report state, so a test starts with no device, no
        // queued reports and no held keys.
        BluetoothHelper.connected = BluetoothHelper.proxyConnected = false;
        BluetoothHelper.connectedHidDevice = null;
        BluetoothHelper.connectedDevice = BluetoothHelper.device = null;
        BluetoothHelper.selectedAddress = null;
        HidSender.hidDevice = null;
        HidSender.bondedDevice = null;
        HidSender.reportQueue.clear();
        HidSender.modifiers = HidSender.keys = 0;
        java.util.Arrays.fill(HidSender.mouseReport.data, (byte) 0);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // BluetoothHidDevice's (Context, BluetoothAdapter) constructor is not public, so it is
        // called through reflection.
        BluetoothHidDevice hid = ReflectionHelpers.callConstructor(BluetoothHidDevice.class,
                ClassParameter.from(Context.class, app), ClassParameter.from(BluetoothAdapter.class, adapter));
        // From now on, when the app asks the adapter for the HID_DEVICE profile, it receives this
        // object.
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HID_DEVICE, hid);
        return hid;
    }

    /** Test set-up: a paired host at this address. */
    public static BluetoothDevice pairedHost(String address) {
        BluetoothDevice host = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(host).setBondState(BluetoothDevice.BOND_BONDED);
        return host;
    }

    /** Drains the report queue, then gives every report the host got so far. */
    public List<byte[]> drained() {
        new ReportTask().run();
        return sent;
    }

    public byte[] last() {
        // drained() runs before sent.size() is read, so the size counts reports added by the
        // drain; with nothing sent, get(-1) throws IndexOutOfBoundsException.
        return drained().get(sent.size() - 1);
    }

    public static ShadowBluetoothHidDevice of(BluetoothHidDevice hid) {
        return Shadow.extract(hid);
    }
}
