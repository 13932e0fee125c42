package app.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Both kind values run identical handling; kind only picks which copy runs.
 */
public final class BondStateReceiver extends BroadcastReceiver  {

    public final int kind;
    public BondStateReceiver(int i) {
        super();
        kind = i;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch(kind) {
            case 0: {
                String action = intent.getAction();
                Log.e("MainActivity", "action" + action);
                try {
                    // A null action fails this null-safe check, then throws at action.equals
                    // below, and the catch swallows it.
                    if ("android.bluetooth.device.action.FOUND".equals(action)) {

                    } else if (action.equals("android.bluetooth.device.action.PAIRING_REQUEST")) {

                    } else if (action.equals("android.bluetooth.device.action.BOND_STATE_CHANGED")) {
                        // 12 and 10 are BluetoothDevice.BOND_BONDED and BOND_NONE. The state is
                        // read from BluetoothHelper.device, not from the device carried by the
                        // intent.
                        if (BluetoothHelper.device.getBondState() == 12) {
                            BluetoothHelper.onBonded(BluetoothHelper.device);
                        } else if (BluetoothHelper.device.getBondState() == 10) {

                        } else {
                            int state = BluetoothHelper.device.getBondState();
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as one from a null BluetoothHelper.device, is only
                    // printed.
                    e.printStackTrace();
                }
                break;
            }
            default : {
                String action = intent.getAction();
                Log.e("MainActivity", "action" + action);
                try {
                    if ("android.bluetooth.device.action.FOUND".equals(action)) {

                    } else if (action.equals("android.bluetooth.device.action.PAIRING_REQUEST")) {

                    } else if (action.equals("android.bluetooth.device.action.BOND_STATE_CHANGED")) {
                        if (BluetoothHelper.device.getBondState() == 12) {
                            BluetoothHelper.onBonded(BluetoothHelper.device);
                        } else if (BluetoothHelper.device.getBondState() == 10) {

                        } else {
                            int state = BluetoothHelper.device.getBondState();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
