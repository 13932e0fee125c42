// Stand-in for the ad service's character matcher (obfuscated yt0): matches one character.
package com.google.android.gms.internal.ads;

public final class yt0 {
    public final char c;

    public yt0(char c) {
        this.c = c;
    }

    public boolean b(char other) {
        return other == c;
    }
}
