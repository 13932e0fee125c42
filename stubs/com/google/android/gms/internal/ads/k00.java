// Stand-in for the ad service's message handler interface (obfuscated k00): handles a message's parameters.
package com.google.android.gms.internal.ads;

import java.util.HashMap;

public interface k00 {
    void a(HashMap map);
}
