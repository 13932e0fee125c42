/*
 * Walks the app's start-up path under Robolectric and prints the screen it reaches: launcher
 * intent, splash, MainActivity with the permissions granted and a paired host picked. It asserts
 * nothing.
 */
package com.velrilor.keyboard;

import android.bluetooth.BluetoothHidDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.bluetooth.BluetoothHelper;
import app.bluetooth.IdResources;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a new user would (README: the start command): the launcher intent, the splash,
 * MainActivity with the permission granted and a host picked, then prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        BluetoothHidDevice hid = ShadowBluetoothHidDevice.newProxy();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.velrilor.keyboard");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // Two seconds covers the splash delay that StartTest pins between 1900 and 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // a first start: MainActivity asks for the permission, and the user grants it
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(MainActivityTest.PERMISSIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(shadowOf(main).getLastRequestedPermission().requestedPermissions);
        // Request code 100 and two results of 0 (PackageManager.PERMISSION_GRANTED), one per
        // permission.
        main.onRequestPermissionsResult(100, MainActivityTest.PERMISSIONS, new int[]{0, 0});
        // Bonded before the picker result arrives, so the picked address is a paired device.
        ShadowBluetoothHidDevice.pairedHost(MainActivityTest.HOST);
        // Request code 1, result -1 (Activity.RESULT_OK), and the host's address under the key of
        // BluetoothDevice.EXTRA_DEVICE.
        main.onActivityResult(1, -1, new Intent().putExtra("android.bluetooth.device.extra.DEVICE", MainActivityTest.HOST));
        shadowOf(Looper.getMainLooper()).idle();

        BottomNavigationView bar = main.findViewById(IdResources.bottom_navigation_bar);
        // Registered means registerApp has stored its SDP settings in the shadow.
        System.out.println("Screen: " + main.getClass().getSimpleName() + ", tab \"" + bar.getMenu().findItem(bar.getSelectedItemId()).getTitle()
                + "\" (" + main.currentFragment.getClass().getSimpleName() + "), host connected: " + BluetoothHelper.connected
                + ", HID app registered: " + (ShadowBluetoothHidDevice.of(hid).sdp != null));
        print(main.getWindow().getDecorView(), "");
    }

    static void print(View view, String indent) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) return;
        // App resource ids are positive and have 0x7f, the app's package id, as their top byte;
        // NO_ID and framework ids are left out.
        if (view.getId() > 0 && (view.getId() >>> 24) == 0x7f) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + view.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId()) + text);
            // The indent grows only under printed views, so unnamed containers add no level.
            indent += "  ";
        }
        // The bottom bar's inner views are not walked; its selected tab is printed above.
        if (view instanceof ViewGroup && !(view instanceof BottomNavigationView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
