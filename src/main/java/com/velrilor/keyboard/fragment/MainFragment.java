package com.velrilor.keyboard.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velrilor.keyboard.ActivityDeviceList;
import com.velrilor.keyboard.ActivityKeyboardFull;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.bluetooth.HidSender;
import app.bluetooth.IdResources;
import app.bluetooth.LayoutResources;

import app.input.TouchHandler;

/**
 * Fragment for the touchpad screen. Touch events from the move pad, the middle control and the
 * right button are passed to a TouchHandler created fresh in each onCreateView. The left button
 * sends press and release through HidSender directly. Click handlers switch to the full keyboard,
 * open the device list or toggle the screen orientation. The left button and the pad share state:
 * clickEnabled on the TouchHandler is cleared while the left button is held.
 */
public class MainFragment extends Fragment implements View.OnTouchListener, View.OnClickListener {

    public ImageView switchKeyboardImage;
    public ImageView orientationImage;
    public ImageView bluetoothStatusImage;

    public TouchHandler mouseController;
    public TextView mouseMovePad;
    public Button mouseLeftButton;
    public Button mouseRightButton;
    public Button mouseMiddleButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(LayoutResources.fragment_main, container, false);

        // A new TouchHandler per view creation, so its state does not survive a view rebuild.
        mouseController = new TouchHandler();

        switchKeyboardImage = contentView.findViewById(IdResources.switch_keyboard);
        orientationImage = contentView.findViewById(IdResources.orientation);
        mouseLeftButton = contentView.findViewById(IdResources.mouse_left_button);
        mouseRightButton = contentView.findViewById(IdResources.mouse_right_button);
        mouseMiddleButton = contentView.findViewById(IdResources.mouse_middle);
        bluetoothStatusImage = contentView.findViewById(IdResources.bluetooth_status);
        mouseMovePad = contentView.findViewById(IdResources.mouse_move_pad);

        switchKeyboardImage.setOnClickListener(this);
        bluetoothStatusImage.setOnClickListener(this);
        orientationImage.setOnClickListener(this);

        mouseMovePad.setOnTouchListener(this);
        mouseLeftButton.setOnTouchListener(this);
        mouseRightButton.setOnTouchListener(this);
        mouseMiddleButton.setOnTouchListener(this);

        ((AdView) contentView.findViewById(IdResources.adView)).loadAd(new AdRequest.Builder().build());

        return contentView;
    }

    @Override
    public final void onClick(View v) {

        if (v.getId() == IdResources.switch_keyboard) {

            startActivity(new Intent(getContext(), ActivityKeyboardFull.class));

        } else if (v.getId() == IdResources.bluetooth_status) {
            // The activity starts it, so MainActivity's onActivityResult gets the chosen device.
            getActivity().startActivityForResult(new Intent(getContext(), ActivityDeviceList.class), 1);
        } else if (v.getId() == IdResources.orientation && getActivity() != null) {

            // Any requested orientation other than landscape, including unspecified, switches to
            // landscape. So the first tap from the default state goes to landscape, and the next
            // tap goes to portrait.
            if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        if (v.getId() == IdResources.mouse_move_pad) {
            // The handler's return value decides whether later events of the gesture reach this
            // listener. If ACTION_DOWN returns false, the rest of the gesture is not delivered.
            return mouseController.onPointerTouch(event);
        } else if (v.getId() == IdResources.mouse_left_button) {
            // Other actions, such as ACTION_MOVE or ACTION_CANCEL, change nothing. A cancelled
            // press therefore leaves the button held and clickEnabled false.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                HidSender.releaseLeftButton();
                mouseController.clickEnabled = true;
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                HidSender.pressLeftButton();
                mouseController.clickEnabled = false;
            }
            // Returning true for every action keeps the gesture here, so the ACTION_UP that
            // releases the button is delivered.
            return true;
        } else if (v.getId() == IdResources.mouse_right_button) {
            mouseController.onSecondaryTouch(event);
            // Always consumes the gesture, whatever onSecondaryTouch does.
            return true;
        } else if (v.getId() == IdResources.mouse_middle) {
            return mouseController.onScrollTouch(event);
        }

        // Views not listed above, none of which are registered here, leave the event unconsumed.
        return false;
    }

}
