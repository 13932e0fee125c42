/*
 * Fills the list with the bonded devices, then adds the devices that ACTION_FOUND broadcasts
 * report while discovery runs. addresses and the adapter's rows are kept in step, so a clicked
 * position picks the matching address. onDestroy stops discovery and the receiver.
 */
package com.velrilor.keyboard;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import app.bluetooth.IdResources;
import app.bluetooth.LayoutResources;

/**
 * Lists the paired devices and those a scan finds; the one chosen goes back as
 * "android.bluetooth.device.extra.DEVICE" with RESULT_OK.
 */
public class ActivityDeviceList extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Same order and length as the adapter's rows; onItemClick indexes it by list position.
     */
    public final ArrayList<String> addresses = new ArrayList<>();
    public ArrayAdapter<String> devicesAdapter;

    public final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_FOUND is the only action registered, and addDevice ignores a missing device
            // extra.
            addDevice(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
        }
    };

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutResources.activity_device_list);
        devicesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView devices = findViewById(IdResources.devices);
        devices.setAdapter(devicesAdapter);
        devices.setOnItemClickListener(this);

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            addDevice(device);
        }
        // The receiver is registered before startDiscovery so that no early result is missed.
        registerReceiver(scanReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        adapter.startDiscovery();
    }

    public final void addDevice(BluetoothDevice device) {
        // The scan also reports bonded devices; the address check keeps one row per device.
        if (device != null && !addresses.contains(device.getAddress())) {
            addresses.add(device.getAddress());
            // getName can return null, and the row then shows null above the address.
            devicesAdapter.add(device.getName() + "\n" + device.getAddress());
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The extra holds the address as a String, not as a BluetoothDevice.
        setResult(RESULT_OK, new Intent().putExtra(BluetoothDevice.EXTRA_DEVICE, addresses.get(position)));
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Discovery belongs to the adapter, not to the activity, so it is cancelled here before
        // the receiver goes.
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        unregisterReceiver(scanReceiver);
    }
}
