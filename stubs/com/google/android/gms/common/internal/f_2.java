// Stand-in for Play services' BaseGmsClient (obfuscated f_2): a client bound to a service.
package com.google.android.gms.common.internal;

import android.os.IInterface;

public abstract class f_2 {
    public abstract IInterface getService();
}
