// Stand-in for the ad service's flags (obfuscated ah): settings of this stand-in, pointing at this machine.
package com.google.android.gms.internal.ads;

public final class ah {
    // The address whose cookies the ad service sets and clears.
    public static final ah B0 = new ah("http://localhost/");
    // Appended to a cookie's name to expire it.
    public static final ah q0 = new ah("=; expires=Thu, 01 Jan 1970 00:00:00 GMT");

    public final Object value;

    private ah(Object value) {
        this.value = value;
    }
}
