/*
 * Holds a BluetoothDevice together with an address string; both fields are public and mutable.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;

public final class BondedDevice {
    public BluetoothDevice device;
    public String address;
}
