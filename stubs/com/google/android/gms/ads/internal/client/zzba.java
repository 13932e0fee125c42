// Stand-in for the ad SDK's client singleton: zzc() gives its flag reader, here itself.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.ah;

public final class zzba {
    private static final zzba INSTANCE = new zzba();

    public static zzba zzc() {
        return INSTANCE;
    }

    public Object a(ah flag) {
        return flag.value;
    }
}
