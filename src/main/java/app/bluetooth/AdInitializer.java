/*
 * Dispatches on kind when run; kind 11 is the only case, and every other kind returns without
 * doing anything.
 */
package app.bluetooth;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Kind 11 initialises Mobile Ads for the target Context; MainActivity runs it on a new thread.
 */
public final class AdInitializer implements Runnable {
    public final Object target;
    public final int kind;

    public AdInitializer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11: {
                // The cast throws ClassCastException unless target is a Context, and initialize
                // runs on whichever thread calls run.
                MobileAds.initialize((Context) target, new AdInitListener());
            }
        }
    }
}
