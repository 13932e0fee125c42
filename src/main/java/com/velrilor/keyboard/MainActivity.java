package com.velrilor.keyboard;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.velrilor.keyboard.fragment.KeyboardFullFragment;
import com.velrilor.keyboard.fragment.MainFragment;
import com.velrilor.keyboard.fragment.UserFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import navigation.ItemSelectedListener;

import java.util.Timer;

import app.bluetooth.AdInitializer;
import app.bluetooth.BluetoothHelper;
import app.bluetooth.BondStateReceiver;
import app.bluetooth.HidSender;
import app.bluetooth.IdResources;
import app.bluetooth.LayoutResources;
import app.bluetooth.ReportTask;

/**
 * The bottom bar switches between three fragments, and currentFragment tracks the one shown,
 * restored from the saved menuId.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    // 啟動畫面，以底部導覽列切換三個子 Fragment
    public Fragment currentFragment;
    public MainFragment homeFragment;
    public KeyboardFullFragment keyboardFragment;
    public BottomNavigationView bottomNavigation;
    public UserFragment userFragment;

    // Sends the queued reports while this screen lives.
    public Timer reportTimer;
    public final BondStateReceiver bluetoothReceiver = new BondStateReceiver(0);
    /**
     * A stored menuId of 0 means nothing was saved, and it is mapped to the home item.
     */
    public static final int DEFAULT_MENU_ID = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(LayoutResources.activity_launcher);

        // 定義 NavigationBar 的點擊事件 ，顯示不同的子 Fragment  OnItemSelectedListener
        bottomNavigation = findViewById(IdResources.bottom_navigation_bar);

        bottomNavigation.setOnItemSelectedListener(new ItemSelectedListener(this, 17));
        new Thread(new AdInitializer(this, 11)).start();
        homeFragment = new MainFragment();
        keyboardFragment = new KeyboardFullFragment();
        userFragment = new UserFragment();
        // All three fragments are added up front, before the first switchFragment call works on
        // them.
        addFragmentWithTag(homeFragment, "HOME_FRAGMENT");
        addFragmentWithTag(keyboardFragment, "CODE_FRAGMENT");
        addFragmentWithTag(userFragment, "USERE_FRAGMENT");
        // 依據儲存的上一個選單 id，設置 NavigationBar Item Select，顯示 Fragment
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        int menuId = sharedPreferences.getInt("menuId", DEFAULT_MENU_ID);
        Log.i("devuser", "menuId=" + menuId);
        // currentFragment is still null here, so it starts as home; switching to home then shows it.
        if (currentFragment == null) {
            currentFragment = homeFragment;
        }
        // Any id other than user or action_code, including an unknown saved id, falls through to
        // home below.
        if (menuId == DEFAULT_MENU_ID) menuId = IdResources.home;

        if (menuId == IdResources.user) {
            switchFragment(currentFragment, userFragment);
            currentFragment = userFragment;
        } else if (menuId == IdResources.action_code) {
            switchFragment(currentFragment, keyboardFragment);
            currentFragment = keyboardFragment;
        } else {
            switchFragment(currentFragment, homeFragment);
            currentFragment = homeFragment;
        }
        // Selecting the item from code also notifies the listener set on the bar.
        bottomNavigation.setSelectedItemId(menuId);

        // 權限要求
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            // Request code 100 must match the check in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}, 100);
        } else {
            // Already granted (a later start): no request is made, so link as a grant does.
            onRequestPermissionsResult(100, new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 1 or 2 with RESULT_OK and a non-null intent go on. The
        // address is stored even if invalid, but connect runs only for a valid one.
        if ((requestCode != 1 && requestCode != 2) || resultCode != RESULT_OK) return;
        if(data == null) return;
        String address = data.getStringExtra(BluetoothDevice.EXTRA_DEVICE);
        Log.e("kbdapp", "result from ActivityDeviceList: "+ address);
        BluetoothHelper.selectedAddress = address;
        if (BluetoothHelper.isAddressValid(address)) BluetoothHelper.connect(address);
    }

    @Override
    public final void onResume() {
        super.onResume();

        Log.d("MainActivity", "onResume: " + HidSender.hidDevice + " Uitls.IsConnected():" + BluetoothHelper.connected);
        // This rebinds only with both permissions granted and a device already held by HidSender,
        // copying from HidSender into BluetoothHelper.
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
    public final void onDestroy() {
        super.onDestroy();
        // The timer and the receiver are started together, once the permission is granted.
        if (reportTimer != null) {
            unregisterReceiver(bluetoothReceiver);
            reportTimer.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdResources.switch_keyboard) {
            // The full keyboard screen opens in landscape.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            startActivity(new Intent(getBaseContext(), ActivityKeyboardFull.class));
        } else if (view.getId() == IdResources.bluetooth_status) {
            // Request code 1 is one of the two codes onActivityResult accepts.
            startActivityForResult(new Intent(getBaseContext(), ActivityDeviceList.class), 1);
        } else if (view.getId() == IdResources.orientation) {
            // This toggles landscape and portrait, and any other requested orientation
            // becomes landscape.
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
        if (requestCode != 100) return;
        // Only the first result, BLUETOOTH_CONNECT, decides this branch; the BLUETOOTH_SCAN result
        // is not read.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
            intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
            intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            // The receiver gets discovery, pairing request and bond state change broadcasts.
            registerReceiver(bluetoothReceiver, intentFilter);

            // 取得 HID Device profile proxy
            // The proxy is asked for only while
            // proxyConnected is false.
            if (!BluetoothHelper.proxyConnected) {
                BluetoothAdapter.getDefaultAdapter().getProfileProxy(getApplicationContext(), BluetoothHelper.profileListener, BluetoothProfile.HID_DEVICE);
            }

            // 定時發送報告
            // ReportTask runs at once, then every HidSender.intervalMs milliseconds.
            reportTimer = new Timer();
            reportTimer.scheduleAtFixedRate(new ReportTask(), 0L, HidSender.intervalMs);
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

    /**
     * This adds the fragment to container_fragment under the given tag and commits in one step.
     */
    public final void addFragmentWithTag(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().add(IdResources.container_fragment, fragment, tag).hide(fragment).commit();
    }

    public final void switchFragment(Fragment currentFragment, Fragment newFragment) {
        // A null target leaves the screen unchanged; the current one is hidden before the new one
        // is shown, so switching to the current fragment shows it.
        if (newFragment == null) return;
        // A fragment attached to a different manager cannot be shown by this transaction, so show
        // throws.
        // 以交易顯示新的 Fragment
        getSupportFragmentManager().beginTransaction().hide(currentFragment).show(newFragment).commit();
    }
}
