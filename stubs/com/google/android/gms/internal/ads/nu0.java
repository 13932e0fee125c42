// Stand-in for the ad service's string splitter (obfuscated nu0): splits at each character its matcher matches.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class nu0 {
    public final Strategy a;

    private nu0(Strategy a) {
        this.a = a;
    }

    // Every part is kept, empty ones too, so there is always at least one.
    public static nu0 a(yt0 separator) {
        return new nu0((splitter, text) -> {
            List<String> parts = new ArrayList<>();
            int start = 0;
            for (int i = 0; i < text.length(); i++) {
                if (separator.b(text.charAt(i))) {
                    parts.add(text.substring(start, i));
                    start = i + 1;
                }
            }
            parts.add(text.substring(start));
            return parts.iterator();
        });
    }

    public interface Strategy {
        Iterator<String> c(nu0 splitter, String text);
    }
}
