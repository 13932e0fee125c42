// Stand-in for the ad SDK's service singleton: zzq() gives its cookie helper, here itself.
package com.google.android.gms.ads.internal;

import android.content.Context;
import android.webkit.CookieManager;

public final class zzt {
    private static final zzt INSTANCE = new zzt();

    public static zzt zzq() {
        return INSTANCE;
    }

    // Android's CookieManager, or null where WebView is missing.
    public CookieManager zzb(Context context) {
        try {
            return CookieManager.getInstance();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
