/*
 * Reacts to Bluetooth broadcasts by handing the device stored in BluetoothHelper.device to
 * BluetoothHelper.onBonded once that device reports a bonded state. The kind given at construction
 * selects a switch branch, but both branches run the same steps: log the action, ignore found and
 * pairing-request actions, and check the bond state on a bond-state change. Any exception,
 * including one from a null action or a null device, is caught and printed, not thrown.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class BondStateReceiver extends BroadcastReceiver  {

    /**
     * Only 0 has its own case; every other value falls to the default branch.
     */
    public final int kind;
    public BondStateReceiver(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch(kind) {
            case 0: {
                String action = intent.getAction();
                // Every broadcast is logged at error level under the tag MainActivity before any
                // check, so unhandled actions are logged too.
                Log.e("MainActivity", "action" + action);
                try {
                    // With the constant first, a null action gives false here; the later
                    // action.equals calls then throw, and the catch below takes it.
                    if (BluetoothDevice.ACTION_FOUND.equals(action)) {

                    } else if (action.equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {

                    } else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                        // Only a bonded device is connected. The state is
                        // read from BluetoothHelper.device, not from the device carried by the
                        // intent.
                        if (BluetoothHelper.device.getBondState() == BluetoothDevice.BOND_BONDED) {
                            BluetoothHelper.onBonded(BluetoothHelper.device);
                        }
                    }
                } catch (Exception e) {
                    // The exception goes no further than this trace, so onReceive returns normally
                    // and the broadcast is dropped.
                    e.printStackTrace();
                }
                break;
            }
            // Runs the same steps as case 0, for any kind other than 0.
            default : {
                String action = intent.getAction();
                Log.e("MainActivity", "action" + action);
                try {
                    if (BluetoothDevice.ACTION_FOUND.equals(action)) {

                    } else if (action.equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {

                    } else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                        if (BluetoothHelper.device.getBondState() == BluetoothDevice.BOND_BONDED) {
                            BluetoothHelper.onBonded(BluetoothHelper.device);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
