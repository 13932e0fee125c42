/*
 * Checks the CookieManager state and the callback calls that follow passing small string maps to
 * o00 instances, one built on a Context for cookies and one on a two-argument callback for
 * render_in_browser.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.webkit.CookieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class o00Test {
    // The ad cookie address of the ad stand-in.
    static final String ADDRESS = "http://localhost/";
    final Context context = RuntimeEnvironment.getApplication();
    final CookieManager cookies = CookieManager.getInstance();

    /**
     * Reads the arguments in pairs as key then value; an odd count throws
     * ArrayIndexOutOfBoundsException at the last key, and a repeated key keeps its later value.
     */
    static HashMap<String, String> params(String... pairs) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void cookieIsSetOrCleared() {
        // Neither an empty cookie value nor a clear on an empty jar leaves a cookie behind, so the
        // lookup below is null.
        new o00(context).a(params("cookie", ""));
        new o00(context).a(params("clear", "1"));
        assertNull(cookies.getCookie(ADDRESS));
        new o00(context).a(params("cookie", "a=1"));
        cookies.setCookie(ADDRESS, "b=2");
        // With clear in the same map, d=4 is absent from the jar afterwards.
        new o00(context).a(params("clear", "1", "cookie", "d=4"));
        // Each cookie is set again, expired and empty: Android drops it, Robolectric keeps it emptied.
        assertEquals("a=; b=", cookies.getCookie(ADDRESS));
    }

    @Test
    public void renderInBrowserSwitchesTheRenderer() {
        var calls = new ArrayList<>();
        o00 handler = new o00((from, to) -> calls.add(from + ">" + to));
        // "true" records 1>2 and "false" records 2>1, while the empty value, like the missing key
        // in the next call, records nothing.
        for (String value : new String[]{"true", "false", ""}) {
            handler.a(params("render_in_browser", value));
        }
        handler.a(params());
        assertEquals(List.of("1>2", "2>1"), calls);
        o00 failing = new o00((from, to) -> {
            throw new IllegalArgumentException();
        });
        // An IllegalArgumentException from the callback surfaces as an IllegalStateException
        // carrying this message.
        assertEquals("Invalid render_in_browser state", assertThrows(IllegalStateException.class, () -> failing.a(params("render_in_browser", "true"))).getMessage());
    }
}
