// Stand-in for Play services' binder proxy base (obfuscated g0_2): t is the remote binder, u its interface name.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.IInterface;

public class g0_2 implements IInterface {
    public final IBinder t;
    public final String u;

    public g0_2(IBinder t, String u) {
        this.t = t;
        this.u = u;
    }

    @Override
    public IBinder asBinder() {
        return t;
    }
}
