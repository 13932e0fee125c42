// Stand-in for the ad renderer (obfuscated un0): b switches how it renders.
package com.google.android.gms.internal.ads;

public interface un0 {
    void b(int from, int to);
}
