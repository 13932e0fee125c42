/*
 * Keeps the app's single Bluetooth HID link in static fields. initialize asks for the HID_DEVICE
 * proxy, profileListener takes it and registers the app, and hidCallback then follows the host and
 * copies the proxy and host into HidSender. connect bonds a chosen address if needed before asking
 * the proxy to connect it, so the proxy has to arrive first or onBonded does nothing.
 */
package app.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;
import android.bluetooth.BluetoothHidDeviceAppSdpSettings;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Static link to the connected computer: the HID_DEVICE proxy, the registered HID app and the
 * host that connected to it.
 */
public abstract class BluetoothHelper {
    /**
     * True only while the last reported host state was STATE_CONNECTED; connecting and
     * disconnecting both count as false.
     */
    public static boolean connected;
    /**
     * Guards initialize against asking for a second proxy while one is held.
     */
    public static boolean proxyConnected;
    public static BluetoothHidDevice connectedHidDevice;
    public static BluetoothDevice connectedDevice;
    // The device being bonded or connected, read by BondStateReceiver.
    public static BluetoothDevice device;
    public static String selectedAddress;

    // Follows the host: HidSender gets the proxy and the host while one is connected.
    public static final BluetoothHidDevice.Callback hidCallback = new BluetoothHidDevice.Callback() {
        @Override
        public void onConnectionStateChanged(BluetoothDevice host, int state) {
            Log.d("BluetoothHelper", "host " + host + " state " + state);
            // Any other state, STATE_CONNECTING included, clears connectedDevice, so HidSender
            // gets a null host and ReportTask drops what it drains.
            connected = state == BluetoothProfile.STATE_CONNECTED;
            connectedDevice = connected ? host : null;
            HidSender.hidDevice = connectedHidDevice;
            HidSender.bondedDevice = connectedDevice;
        }
    };

    // Takes the HID_DEVICE proxy and registers the app with HidSender's report descriptor.
    public static final BluetoothProfile.ServiceListener profileListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile != BluetoothProfile.HID_DEVICE) return;
            proxyConnected = true;
            connectedHidDevice = (BluetoothHidDevice) proxy;
            // Runnable::run as executor delivers hidCallback's events on the thread that reports
            // them, with no hand-off; both QoS settings are null.
            connectedHidDevice.registerApp(new BluetoothHidDeviceAppSdpSettings("Keyboard", "Keyboard and mouse", "velrilor",
                    BluetoothHidDevice.SUBCLASS1_COMBO, HidSender.reportDescriptor), null, null, Runnable::run, hidCallback);
        }

        @Override
        public void onServiceDisconnected(int profile) {
            // Clearing proxyConnected lets a later initialize ask for the proxy again.
            proxyConnected = false;
            connected = false;
            connectedHidDevice = null;
        }
    };

    // Asks for the HID_DEVICE proxy while none is held and BLUETOOTH_CONNECT is granted.
    public static void initialize(Context context) {
        if (!proxyConnected && context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
            // The application context is passed so the proxy binding is not tied to the calling
            // activity.
            BluetoothAdapter.getDefaultAdapter().getProfileProxy(context.getApplicationContext(), profileListener, BluetoothProfile.HID_DEVICE);
        }
    }

    public static boolean isAddressValid(String address) {
        return BluetoothAdapter.checkBluetoothAddress(address);
    }

    // An unpaired device is bonded first; BondStateReceiver then calls onBonded.
    public static void connect(String address) {
        // getRemoteDevice throws IllegalArgumentException on a malformed address, which callers
        // can check first with isAddressValid.
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            onBonded(device);
        } else {
            // createBond starts pairing and returns at once; the connection then waits for the
            // bond-state broadcast.
            device.createBond();
        }
    }

    public static void onBonded(BluetoothDevice bonded) {
        // With no proxy yet the request is dropped, and nothing here retries it.
        if (connectedHidDevice != null) {
            connectedHidDevice.connect(bonded);
        }
    }
}
