/*
 * Decides, on each launch, whether to show the splash layout. It checks a private preferences file
 * for a marker key. On the first launch it writes the marker, shows activity_splash and posts
 * SplashLauncher with mode 1 after 2000 ms. On later launches it sets no content and posts
 * SplashLauncher with mode 0 at once on the main looper.
 */
package com.velrilor.keyboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;

import app.bluetooth.LayoutResources;
import app.bluetooth.SplashLauncher;

public class SplashScreen extends BaseActivity {

    public SharedPreferences showsplash;
    public SharedPreferences.Editor showsplash_edit;


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        showsplash = getSharedPreferences("showSplash", Context.MODE_PRIVATE);
        showsplash_edit = showsplash.edit();


        // Only the presence of "showSpl" matters; the stored value 1 is never read.
        if (showsplash.contains("showSpl")) {

            new Handler(getMainLooper()).postDelayed(new SplashLauncher(SplashScreen.this, 0), 0);

        } else {
            showsplash_edit.putInt("showSpl", 1);
            // commit writes synchronously, so the marker is on disk before the splash continues.
            // Later launches then take the fast path.
            showsplash_edit.commit();

            setContentView(LayoutResources.activity_splash);

            new Handler(getMainLooper()).postDelayed(new SplashLauncher(SplashScreen.this, 1), 2000);
        }

    }

}
