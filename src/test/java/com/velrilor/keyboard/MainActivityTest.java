/*
 * Runs MainActivity and its helper screens under Robolectric and checks tab switching with the
 * saved tab, banner loading, Bluetooth permission handling, HID registration, host picking,
 * bonding and the activity-result rules. Most tests begin with start(); when permissions are
 * granted that launch registers the HID app on the proxy created in setUp, and a denial leaves it
 * unregistered. Connection state lives in static fields of BluetoothHelper and HidSender, which
 * the assertions read directly. Work done on timers or other threads is awaited by polling with 10
 * ms sleeps, capped near one second.
 */
package com.velrilor.keyboard;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHidDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import app.bluetooth.AdInitListener;
import app.bluetooth.BluetoothHelper;
import app.bluetooth.HidSender;
import app.bluetooth.IdResources;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A well-formed hardware address used as the paired host here and in the keyboard and mouse
     * tests.
     */
    static final String HOST = "11:22:33:44:55:66";
    /**
     * Passed to denyPermissions and echoed back in the permission result.
     */
    static final String[] PERMISSIONS = {"android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN"};
    BluetoothHidDevice hid;

    @Before
    public void setUp() {
        // A fresh proxy per test; the granted-permission test later finds this same object in
        // HidSender.hidDevice.
        hid = ShadowBluetoothHidDevice.newProxy();
    }

    /**
     * setup() takes the activity through create, start and resume, and idling the main looper then
     * runs anything posted during launch before the test inspects views.
     */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * False both for a missing view and for one hidden by itself or an ancestor, since isShown
     * checks the whole chain.
     */
    static boolean shown(MainActivity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    @Test
    public void bottomBarSwitchesTabsAndTheNextStartShowsTheSavedOne() {
        MainActivity activity = start();
        // first start: the Home tab shows the pad
        assertTrue(shown(activity, IdResources.mouse_move_pad));
        assertFalse(shown(activity, IdResources.keysButtons));

        BottomNavigationView bar = activity.findViewById(IdResources.bottom_navigation_bar);
        // Idling after each click lets posted work finish before visibility is checked.
        bar.findViewById(IdResources.action_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity, IdResources.keysButtons));
        assertFalse(shown(activity, IdResources.mouse_move_pad));
        assertEquals(IdResources.action_code, bar.getSelectedItemId());

        bar.findViewById(IdResources.user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity, IdResources.about_layout));
        assertFalse(shown(activity, IdResources.keysButtons));
        // The chosen item id is saved under menuId in MyPrefs, and a fresh start reads it back,
        // which is why the next activity opens on About.
        assertEquals(IdResources.user, activity.getSharedPreferences("MyPrefs", 0).getInt("menuId", 0));

        MainActivity next = start();
        assertTrue(shown(next, IdResources.about_layout));
        assertFalse(shown(next, IdResources.mouse_move_pad));
    }

    @Test
    public void aboutTabOpensTheVersionScreen() {
        MainActivity activity = start();
        // Switches straight to the user fragment without the bar; the title then reads About.
        activity.switchFragment(activity.currentFragment, activity.userFragment);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("About", ((TextView) activity.findViewById(IdResources.title)).getText().toString());
        activity.findViewById(IdResources.about_layout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());

        // The intent captured from the click is passed on, so AboutActivity starts with what the
        // app sent it.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("Version: 1.0.7", ((TextView) about.findViewById(IdResources.version)).getText().toString());
    }

    @Test
    public void everyTabLoadsItsBannerAndMobileAdsStartsOffTheMainThread() throws Exception {
        // Cleared first so a listener left by an earlier test cannot satisfy the check below.
        MobileAds.listener = null;
        MainActivity activity = start();
        for (android.view.View root : Arrays.asList(activity.homeFragment.getView(), activity.keyboardFragment.getView(), activity.userFragment.getView())) {
            assertNotNull(((AdView) root.findViewById(IdResources.adView)).request);
        }
        // Initialization finishes off the main thread, so the test polls up to 100 times at 10 ms
        // instead of asserting at once.
        for (int i = 0; i < 100 && MobileAds.listener == null; i++) Thread.sleep(10);
        assertTrue(MobileAds.listener instanceof AdInitListener);
    }

    @Test
    public void grantedPermissionRegistersTheHidAppAndQueuedReportsReachTheHostInOrder() throws Exception {
        MainActivity activity = start();
        ShadowBluetoothHidDevice service = ShadowBluetoothHidDevice.of(hid);
        // start() alone connects the proxy and registers an SDP record carrying HidSender's
        // descriptor, but no host is connected yet.
        assertTrue(BluetoothHelper.proxyConnected);
        assertArrayEquals(HidSender.reportDescriptor, service.sdp.getDescriptors());
        assertFalse(BluetoothHelper.connected);
        // the bond receiver is registered
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)).isEmpty());

        BluetoothDevice host = ShadowBluetoothHidDevice.pairedHost(HOST);
        // connect finds the already paired host and fills HidSender's static device and host.
        BluetoothHelper.connect(HOST);
        assertTrue(BluetoothHelper.connected);
        assertSame(hid, HidSender.hidDevice);
        assertEquals(host, HidSender.bondedDevice);

        // Keyboard reports gain leading byte 2 and mouse reports leading byte 1, and the three
        // arrive in the order they were queued.
        HidSender.sendKeyboardReport(new byte[]{0, 4});
        HidSender.sendKeyboardReport(new byte[]{0, 5});
        HidSender.sendMouseReport(new byte[]{1, 2, 3, 0});
        // ReportTask's timer drains the queue
        for (int i = 0; i < 100 && service.sent.size() < 3; i++) Thread.sleep(10);
        assertArrayEquals(new byte[]{2, 0, 4}, service.sent.get(0));
        assertArrayEquals(new byte[]{2, 0, 5}, service.sent.get(1));
        assertArrayEquals(new byte[]{1, 1, 2, 3, 0}, service.sent.get(2));
    }

    @Test
    public void deniedPermissionToastsAndRegistersNothing() {
        // Denying both up front makes start() request them with code 100; the result array then
        // marks the first as denied (-1), which brings the toast.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        MainActivity activity = start();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[]{-1, 0});
        assertEquals("Bluetooth permission denied.", ShadowToast.getTextOfLatestToast());
        assertFalse(BluetoothHelper.proxyConnected);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)).isEmpty());
    }

    @Test
    public void aHostPickedFromATabIsConnected() {
        MainActivity activity = start();
        // Naming the paired host and listing it as bonded makes the picker show it as its first
        // row.
        BluetoothDevice paired = ShadowBluetoothHidDevice.pairedHost(HOST);
        shadowOf(paired).setName("Laptop");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(paired));

        activity.homeFragment.getView().findViewById(IdResources.bluetooth_status).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ActivityDeviceList.class.getName(), request.intent.getComponent().getClassName());

        ActivityDeviceList list = Robolectric.buildActivity(ActivityDeviceList.class, request.intent).setup().get();
        BluetoothDevice found = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:FF");
        shadowOf(found).setName("Desktop");
        // A discovered device arrives through the ACTION_FOUND broadcast and is appended after the
        // bonded one; each row reads name, newline, address.
        list.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        shadowOf(Looper.getMainLooper()).idle();
        ListView devices = list.findViewById(IdResources.devices);
        assertEquals("Laptop\n" + HOST, devices.getAdapter().getItem(0));
        assertEquals("Desktop\nAA:BB:CC:DD:EE:FF", devices.getAdapter().getItem(1));

        // Clicking the first row finishes the picker with a result, which is handed back to the
        // activity as the system would deliver it.
        devices.performItemClick(null, 0, 0);
        assertTrue(list.isFinishing());
        shadowOf(activity).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals(HOST, BluetoothHelper.selectedAddress);
        assertTrue(BluetoothHelper.connected);
        assertEquals(paired, HidSender.bondedDevice);
    }

    @Test
    public void anUnpairedHostIsBondedFirstAndConnectedOnBondBonded() {
        MainActivity activity = start();
        BluetoothDevice host = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(HOST);
        // setCreatedBond(true) makes createBond succeed, so the host reaches BOND_BONDED while the
        // connection still waits for the broadcast.
        shadowOf(host).setCreatedBond(true);
        Intent picked = new Intent().putExtra(BluetoothDevice.EXTRA_DEVICE, HOST);
        activity.onActivityResult(1, -1, picked);
        assertFalse(BluetoothHelper.connected);
        assertEquals(BluetoothDevice.BOND_BONDED, host.getBondState());

        // Only this bond-state broadcast, through the receiver registered at start, triggers the
        // connection.
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, host));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BluetoothHelper.connected);
        assertEquals(host, HidSender.bondedDevice);
    }

    @Test
    public void onActivityResultTakesOnlyOkResultsOfCodesOneAndTwoAndConnectsOnlyValidAddresses() {
        MainActivity activity = start();
        ShadowBluetoothHidDevice.pairedHost(HOST);
        Intent picked = new Intent().putExtra(BluetoothDevice.EXTRA_DEVICE, HOST);
        // Request code 3, a cancelled result (0) and missing data are each ignored, so no address
        // is stored.
        activity.onActivityResult(3, -1, picked);
        activity.onActivityResult(1, 0, picked);
        activity.onActivityResult(2, -1, null);
        assertNull(BluetoothHelper.selectedAddress);

        // A malformed address is still stored but does not connect.
        activity.onActivityResult(2, -1, new Intent().putExtra(BluetoothDevice.EXTRA_DEVICE, "not an address"));
        assertEquals("not an address", BluetoothHelper.selectedAddress);
        assertFalse(BluetoothHelper.connected);

        activity.onActivityResult(2, -1, picked);
        assertTrue(BluetoothHelper.connected);
    }

    @Test
    public void bondStateReceiverConnectsOnlyOnBondBondedOfTheHeldDevice() {
        MainActivity activity = start();
        BluetoothDevice host = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(HOST);
        // no held device, no action, other actions: nothing happens and nothing throws
        activity.bluetoothReceiver.onReceive(activity, new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        // The receiver checks the bond state of BluetoothHelper.device rather than an intent
        // extra, so setting this static field is enough to arm it.
        BluetoothHelper.device = host;
        activity.bluetoothReceiver.onReceive(activity, new Intent());
        activity.bluetoothReceiver.onReceive(activity, new Intent(BluetoothDevice.ACTION_FOUND));
        activity.bluetoothReceiver.onReceive(activity, new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        assertFalse(BluetoothHelper.connected);

        shadowOf(host).setBondState(BluetoothDevice.BOND_BONDED);
        // Even with the device bonded, a pairing request does not connect; only
        // ACTION_BOND_STATE_CHANGED does.
        activity.bluetoothReceiver.onReceive(activity, new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST));
        assertFalse(BluetoothHelper.connected);
        activity.bluetoothReceiver.onReceive(activity, new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
        assertTrue(BluetoothHelper.connected);
    }
}
