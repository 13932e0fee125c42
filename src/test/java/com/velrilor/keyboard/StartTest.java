/*
 * Checks start-up: the launcher opens the splash and counts the start in preferences, and
 * MainActivity follows after two seconds. A later launch skips the splash, and the application
 * puts CrashHandler in front of the default uncaught-exception handler.
 */
package com.velrilor.keyboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.bluetooth.CrashHandler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsTheSplashOnceThenOpensMainActivity() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.velrilor.keyboard");
        SplashScreen first = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        SharedPreferences prefs = first.getSharedPreferences("showSplash", 0);
        assertEquals(1, prefs.getInt("showSpl", 0));
        // activity_splash is shown
        assertEquals(1, ((ViewGroup) first.findViewById(android.R.id.content)).getChildCount());
        // The splash waits 2000 ms: nothing has started at 1900 ms, and MainActivity starts once
        // the next 100 ms pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(first).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // A second launch, with the count already stored, sets no layout and starts MainActivity
        // with no time passing.
        SplashScreen later = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, ((ViewGroup) later.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void uncaughtExceptionsGoThroughCrashHandlerToThePreviousHandler() throws Exception {
        List<Throwable> seen = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = (thread, e) -> seen.add(e);
        // Installed before onCreate runs again, so it is the handler that CrashHandler captures as
        // its previous one.
        Thread.setDefaultUncaughtExceptionHandler(previous);
        RuntimeEnvironment.getApplication().onCreate();
        assertSame(CrashHandler.INSTANCE, Thread.getDefaultUncaughtExceptionHandler());
        assertSame(previous, CrashHandler.INSTANCE.defaultHandler);

        RuntimeException crash = new RuntimeException("crash");
        // The thread's uncaught exception reaches CrashHandler, which hands it on to previous, so
        // seen holds exactly that crash.
        Thread thread = new Thread(() -> { throw crash; });
        thread.start();
        thread.join();
        assertEquals(List.of(crash), seen);
        // Restores the default handler so that later tests in this JVM don't route through the
        // recording lambda.
        Thread.setDefaultUncaughtExceptionHandler(null);
    }
}
