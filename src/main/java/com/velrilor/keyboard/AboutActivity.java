/*
 * Registers itself through BaseActivity, then shows the about layout with the version view set to
 * the fixed text "Version: 1.0.7".
 */
package com.velrilor.keyboard;

import android.os.Bundle;
import android.widget.TextView;

import app.bluetooth.IdResources;
import app.bluetooth.LayoutResources;

public class AboutActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutResources.activity_about_layout);
        ((TextView) findViewById(IdResources.version)).setText(String.format("Version: %s",  "1.0.7"));
    }
}
