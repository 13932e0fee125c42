package com.velrilor.keyboard.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import touch.ButtonTouchListener;

import com.velrilor.keyboard.ActivityDeviceList;
import com.velrilor.keyboard.ActivityKeyboardFull;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.bluetooth.BluetoothHelper;
import app.bluetooth.HidSender;
import app.bluetooth.IdResources;
import app.bluetooth.LayoutResources;

/**
 * Fragment for the full keyboard screen. onCreateView inflates the layout and wires the two header
 * icons to onClick. It attaches one shared touch listener to the key buttons, sends an empty
 * keyboard report and loads a banner ad. onResume refreshes the static HID target in HidSender
 * from BluetoothHelper, so key touches go to the current connection.
 */
public class KeyboardFullFragment extends Fragment implements View.OnClickListener {

    /**
     * One listener instance is shared by every key button.
     */
    public final ButtonTouchListener buttonTouchListener;

    public ImageView switchKeyboardButton;
    public ImageView bluetoothStatusButton;
    public ViewGroup keysButtons;

    public KeyboardFullFragment() {
        buttonTouchListener = new ButtonTouchListener(4);
    }

    @Override
    public final void onClick(View v) {

        // The switch icon starts ActivityKeyboardFull again, on top of the current stack.
        if (v.getId() == IdResources.switch_keyboard) {
            startActivity(new Intent(getContext(), ActivityKeyboardFull.class));
        } else if (v.getId() == IdResources.bluetooth_status) {
            // The activity starts it, so MainActivity's onActivityResult gets the chosen device.
            getActivity().startActivityForResult(new Intent(getContext(), ActivityDeviceList.class), 1);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        // Must run before the two copies below, so that they read the refreshed connection.
        BluetoothHelper.initialize(getActivity());

        // HidSender keeps static targets, so this fragment overwrites whatever another screen last
        // set.
        HidSender.hidDevice = BluetoothHelper.connectedHidDevice;
        HidSender.bondedDevice = BluetoothHelper.connectedDevice;

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(LayoutResources.activity_keyboard_full, container, false);

        switchKeyboardButton = contentView.findViewById(IdResources.switch_keyboard);
        bluetoothStatusButton = contentView.findViewById(IdResources.bluetooth_status);

        switchKeyboardButton.setOnClickListener(this);
        bluetoothStatusButton.setOnClickListener(this);

        keysButtons = contentView.findViewById(IdResources.keysButtons);
        // Only direct Button children get the listener; Buttons nested inside child layouts are
        // left without one.
        for (int i = 0; i < keysButtons.getChildCount(); i++) {
            View child = keysButtons.getChildAt(i);
            if (child instanceof Button) {
                child.setOnTouchListener(buttonTouchListener);
            }
        }

        // send an empty keyboard report
        HidSender.sendKeyboardReport(new byte[]{0, 0});

        ((AdView) contentView.findViewById(IdResources.adView)).loadAd(new AdRequest.Builder().build());

        return contentView;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
