package com.velrilor.keyboard;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity {
    // 繼承 AppCompatActivity 的自定義 Activity class , 在 OnCreate() 將當前 Activity 存到 APP 的 activities 清單裡
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This needs APP.instance set by APP.onCreate, and the contains check stops the same
        // activity being listed twice.
        ArrayList activities = APP.instance.activities;
        if (!activities.contains(this)) {
            activities.add(this);
        }
    }
}
