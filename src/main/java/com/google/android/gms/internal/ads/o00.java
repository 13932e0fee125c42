/*
 * Handles a map of string parameters in one of two modes, picked by which constructor built the
 * object. Mode 0 holds a un0 and forwards the "render_in_browser" flag to it as one of two
 * argument pairs. Mode 1 holds a CookieManager for the configured cookie URL (ah.B0). When "clear"
 * is present, it overwrites every cookie at that URL. Otherwise it sets the "cookie" value at that
 * URL. The field a stays fixed, and it decides how b is cast on every call.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

// Mode 0 switches browser rendering, mode 1 sets or clears cookies.
public final class o00 implements k00 {

    public final Object b;
    public final int a;

    /**
     * Mode 0: b holds the renderer and is later cast back to un0.
     */
    public o00(un0 renderer) {
        a = 0;
        b = renderer;
    }

    public o00(Context context) {
        a = 1;
        // The value from zzb may be null; mode 1 then ignores every map, because of the null check
        // below.
        b = zzt.zzq().zzb(context);
    }

    @Override
    public final void a(HashMap map) {
        // Any value other than 0 falls to default. Only the two constructors set a, to 0 or 1.
        switch (a) {
            case 0:
                String renderInBrowser = (String) map.get("render_in_browser");
                // A missing or empty value does nothing. Any other text that is not "true"
                // (case-insensitive) counts as false.
                if (!TextUtils.isEmpty(renderInBrowser)) {

                    try {
                        un0 renderer = (un0) b;
                        if (Boolean.parseBoolean(renderInBrowser)) {
                            renderer.b(1, 2);
                        } else {
                            renderer.b(2, 1);
                        }
                    } catch (Exception e) {
                        throw new IllegalStateException("Invalid render_in_browser state");
                    }

                }
                break;

            default:
            CookieManager cookieManager = (CookieManager) b;
            if (cookieManager != null) {
                String clear = (String) map.get("clear");

                // "clear" takes priority over "cookie": any value, even an empty one, triggers
                // clearing and returns, so "cookie" is ignored in the same map.
                if (clear != null) {
                    String cookieUrl = (String) zzba.zzc().a(ah.B0);
                    String cookie = cookieManager.getCookie(cookieUrl);
                    if (cookie != null) {
                        nu0 cookieSplitter = nu0.a(new yt0(';'));
                        // Splits the stored cookie string with a splitter built on ';', one
                        // element per cookie. The elements are collected into a list first, then
                        // walked.
                        Iterator<String> iterator = cookieSplitter.a.c(cookieSplitter, cookie);
                        ArrayList parts = new ArrayList();
                        while (iterator.hasNext()) {
                            parts.add(iterator.next());
                        }
                        List cookies = Collections.unmodifiableList(parts);
                        for (int i = 0; i < cookies.size(); i++) {
                            String cookiePart = (String) cookies.get(i);
                            nu0 nameSplitter = nu0.a(new yt0('='));
                            // Only the first piece of each element, the part before the first '=',
                            // is used as the cookie name.
                            Iterator<String> nameParts = nameSplitter.a.c(nameSplitter, cookiePart);
                            if (nameParts.hasNext()) {
                                String cookieName = (String) nameParts.next();
                                // Writes name plus the configured suffix (ah.q0) back to the same
                                // URL. With suffix "=x", cookie "a=1" becomes "a=x".
                                cookieManager.setCookie(cookieUrl, String.valueOf(cookieName).concat(String.valueOf((String) zzba.zzc().a(ah.q0))));
                            } else {
                                // Reached only when the name splitter gives no pieces at all.
                                throw new IndexOutOfBoundsException("position (0) must be less than the number of elements that remained (0)");
                            }
                        }
                        return;
                    } else {
                        return;
                    }
                }

                String cookieValue = (String) map.get("cookie");
                // The cookie string is handed to setCookie unchanged. An empty or missing value
                // sets nothing.
                if (!TextUtils.isEmpty(cookieValue)) {
                    cookieManager.setCookie((String) zzba.zzc().a(ah.B0), cookieValue);
                }

            }
        return;

        }
    }


}
