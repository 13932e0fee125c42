// Stand-in for the ad service's start-up: reports itself ready at once, contacting nothing.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    public static volatile OnInitializationCompleteListener listener;

    public static void initialize(Context context, OnInitializationCompleteListener completeListener) {
        listener = completeListener;
        completeListener.onInitializationComplete(new InitializationStatus() {});
    }
}
