/*
 * Robolectric tests for ProviderFactory and the kinds of MultiTypeCallback: each test wraps a
 * framework object with a kind number and checks the effect on that object. Two collectors record
 * what happens: the seen list, filled by the presenter and the fake binder, and ShadowResult.sent,
 * which the Config installs. JUnit makes a new instance for each test, so seen starts empty every
 * time, while sent is static.
 */
package app.components;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaDescription;
import android.media.browse.MediaBrowser.MediaItem;
import android.os.Binder;
import android.os.Parcel;
import android.service.media.MediaBrowserService;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.i3;
import androidx.appcompat.widget.m_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.b0_2;
import androidx.recyclerview.widget.b_2;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.internal.ScrimInsetsFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTrace;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import inject.Registration;
import menu.OptionsMenu;
import menu.PresenterCallback;
import menu.SubOptionsMenu;
import tasks.CompletionSource;
import telemetry.LoggingClient;
import versioning.VersionReader;
import viewcompat.WindowInsetsWrapper;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ComponentsTest.ShadowResult.class)
public class ComponentsTest {
    /**
     * Its package name is the version that kindZeroBuildsTheVersionFromTheContext expects.
     */
    final Context context = RuntimeEnvironment.getApplication();
    final List<Object> seen = new ArrayList<>();
    /**
     * Built from a map that holds the application context under Context.class, and passed to every
     * create call.
     */
    final b_2 container = new b_2(Map.of(Context.class, context));

    // Keeps what a MediaBrowserService.Result was sent.
    @Implements(MediaBrowserService.Result.class)
    public static class ShadowResult {
        /**
         * Static, so it keeps the last value across tests; each check reads it right after the
         * call that sets it.
         */
        static Object sent;

        @Implementation
        protected void sendResult(Object result) {
            // Replaces the real delivery, so no running service is needed to see the result.
            sent = result;
        }
    }

    // Opens every sub menu; records the menus closed.
    final PresenterCallback presenter = new PresenterCallback() {
        // Always accepts, so a sub menu opens once this presenter is in place.
        public boolean onOpenSubMenu(OptionsMenu menu) {
            return true;
        }

        public void onCloseMenu(OptionsMenu menu, boolean all) {
            // Each close adds the menu and its all flag as a pair, in call order.
            seen.addAll(Arrays.asList(menu, all));
        }
    };

    static WindowInsetsWrapper insets(int top) {
        // Left 1, right 3 and bottom 4 are fixed; with top 10 they give the Rect(1, 10, 3, 4)
        // expected for the scrim frame.
        return new WindowInsetsWrapper(new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(1, top, 3, 4)).build());
    }

    static Parcel item(String id) {
        Parcel parcel = Parcel.obtain();
        new MediaItem(new MediaDescription.Builder().setMediaId(id).build(), MediaItem.FLAG_PLAYABLE).writeToParcel(parcel, 0);
        return parcel;
    }

    @Test
    public void kindZeroBuildsTheVersionFromTheContext() {
        // The method reference makes the reader return the context's package name.
        VersionReader reader = Context::getPackageName;
        Object version = new ProviderFactory("app", reader, 0).create(container);
        var expected = new LibraryVersion("app", "com.velrilor.keyboard");
        assertEquals(expected, version);
        assertEquals(expected.hashCode(), version.hashCode());
        // Changing either the name or the version makes the two values unequal.
        assertFalse(version.equals(new LibraryVersion("app", "1")) || version.equals(new LibraryVersion("lib", "com.velrilor.keyboard")));
        VersionReader none = c -> null;
        // A reader that returns null makes create throw NullPointerException with the message Null
        // version.
        assertEquals("Null version", assertThrows(NullPointerException.class, () -> new ProviderFactory("app", none, 0).create(container)).getMessage());
    }

    @Test
    public void otherKindsTraceTheFactory() {
        // Returns the container only while a trace section named built is open, so assertSame
        // proves that kind 1 opened it around the call.
        var registration = new Registration(c -> ShadowTrace.getCurrentSections().contains("built") ? c : null);
        assertSame(container, new ProviderFactory("built", registration, 1).create(container));
        var failing = new Registration(c -> {
            throw new IllegalStateException();
        });
        // The factory's IllegalStateException passes through create unchanged.
        assertThrows(IllegalStateException.class, () -> new ProviderFactory("failed", failing, 1).create(container));
        // Both sections were closed, the failing one too.
        assertEquals(List.of("built", "failed"), List.copyOf(ShadowTrace.getPreviousSections()));
    }

    @Test
    public void latchIsReleasedByEveryOutcome() {
        // Each kind 13 callback is expected to hold its own CountDownLatch as target.
        MultiTypeCallback[] callbacks = {new MultiTypeCallback(13), new MultiTypeCallback(13), new MultiTypeCallback(13)};
        callbacks[0].onSuccess("done");
        callbacks[1].onFailure(new Exception());
        callbacks[2].onCanceled();
        for (MultiTypeCallback callback : callbacks) {
            assertEquals(0, ((CountDownLatch) callback.target).getCount());
        }
    }

    @Test
    public void parcelsBecomeMediaItems() {
        // Result is an inner class, so its constructor takes the enclosing service first, null
        // here, and then the debug object.
        var callback = new MultiTypeCallback(ReflectionHelpers.callConstructor(MediaBrowserService.Result.class,
                ClassParameter.from(MediaBrowserService.class, null), ClassParameter.from(Object.class, "test")), 0);
        // A list of two parcels is expected to arrive as a list of media items in the same order.
        callback.k(List.of(item("a"), item("b")));
        assertEquals("b", ((MediaItem) ((List<?>) ShadowResult.sent).get(1)).getMediaId());
        callback.k(item("c"));
        assertEquals("c", ((MediaItem) ShadowResult.sent).getMediaId());
        // Neither a parcel nor a list of parcels: the result sent is null.
        callback.k("neither");
        assertNull(ShadowResult.sent);
    }

    @Test
    public void telemetryIsSentOneWay() {
        var service = new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws unless the caller wrote the expected interface token, so
                // the header is checked as well.
                data.enforceInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
                seen.addAll(Arrays.asList(code, flags, reply));
                // A leading 1 marks the telemetry data as present; only then do its int and its
                // string list follow.
                if (data.readInt() == 1) {
                    seen.addAll(Arrays.asList(data.readInt(), data.createStringArrayList()));
                }
                return true;
            }
        };
        var source = new CompletionSource();
        new MultiTypeCallback(new TelemetryData(3, List.of("m")), 0).accept(new LoggingClient(service), source);
        // Code 1, flags 1 (FLAG_ONEWAY), a null reply, then the data's 3 and its list.
        assertEquals(Arrays.asList(1, 1, null, 3, List.of("m")), seen);
        assertTrue(source.task.isComplete());
        seen.clear();
        // With a null target only the header is sent, so nothing after the first three values is
        // recorded.
        new MultiTypeCallback(null, 0).accept(new LoggingClient(service), new CompletionSource());
        assertEquals(Arrays.asList(1, 1, null), seen);
    }

    @Test
    public void insetsPerLayoutKind() {
        var bar = new AppBarLayout(context, null);
        bar.setFitsSystemWindows(true);
        bar.N = new ColorDrawable();
        var first = insets(10);
        // The app bar returns the very same insets object and is then expected to draw.
        assertSame(first, new MultiTypeCallback(bar, 15).onApplyInsets(bar, first));
        assertSame(first, bar.y);
        assertFalse(bar.willNotDraw());
        var toolbar = new CollapsingToolbarLayout(context, null);
        toolbar.setFitsSystemWindows(true);
        // The collapsing toolbar and the scrim frame both return insets whose top has been
        // consumed to 0.
        assertEquals(0, new MultiTypeCallback(toolbar, 16).onApplyInsets(toolbar, first).getTop());
        assertSame(first, toolbar.S);
        var frame = new ScrimInsetsFrameLayout(context, null);
        assertEquals(0, new MultiTypeCallback(frame, 19).onApplyInsets(frame, first).getTop());
        // The four values of insets(10), in left, top, right, bottom order.
        assertEquals(new Rect(1, 10, 3, 4), frame.t);
        assertTrue(frame.willNotDraw());
        // The coordinator draws for a top inset.
        var layout = new CoordinatorLayout(context, null);
        assertSame(first, new MultiTypeCallback(layout, 0).onApplyInsets(layout, first));
        assertTrue(layout.G && !layout.willNotDraw());
    }

    @Test
    public void subMenusOpenAndClose() {
        m_2 menus = new m_2();
        menus.u = new OptionsMenu();
        var sub = new SubOptionsMenu(menus.u, new SubOptionsMenu.Item(7));
        var callback = new MultiTypeCallback(menus, 0);
        // With no presenter, neither the root nor the sub menu opens, yet 7, the sub item's id, is
        // still expected to be read back.
        assertFalse(callback.onOpenSubMenu(menus.u) || callback.onOpenSubMenu(sub));
        assertEquals(7, menus.Q);
        menus.w = presenter;
        // Once the presenter is set, its true return lets the sub menu open.
        assertTrue(callback.onOpenSubMenu(sub));
        // Closing a sub menu closes its root first.
        menus.u.callback = presenter;
        callback.onCloseMenu(sub, true);
        // The root is closed with all set to false, then the sub menu with the true that was
        // passed.
        assertEquals(Arrays.asList(menus.u, false, sub, true), seen);
    }

    @Test
    public void actionMenuStopsAtFirstHandler() {
        var view = new ActionMenuView(context, null);
        var callback = new MultiTypeCallback(view, 5);
        i3 listener = new i3();
        view.S = listener;
        assertFalse(callback.onMenuItemSelected(null, null));
        for (int i = 0; i < 3; i++) {
            int provider = i;
            // ArrayList.add always returns true, so each provider records its index and only
            // provider 1 reports the item handled.
            listener.s.b0.u.add(new b0_2(() -> seen.add(provider) && provider == 1));
        }
        assertTrue(callback.onMenuItemSelected(null, null));
        // Provider 2 is never asked, because the search stops at the first provider that handles
        // the item.
        assertEquals(List.of(0, 1), seen);
    }

    @Test
    public void performClosesDrawerOrSwipes() {
        var drawer = new DrawerLayout(context, null);
        var side = new View(context);
        var params = new DrawerLayout.LayoutParams(10, 10, Gravity.START);
        drawer.addView(side, params);
        var callback = new MultiTypeCallback(drawer, 14);
        drawer.lockMode = 2;
        params.open = true;
        // With lockMode 2 the open drawer stays open and perform returns false.
        assertFalse(callback.perform(side));
        drawer.lockMode = 0;
        // With lockMode 0 perform closes the drawer; a second call finds it closed and returns
        // false.
        assertTrue(callback.perform(side) && !params.open);
        assertFalse(callback.perform(side));
        var view = new View(context);
        view.layout(0, 0, 200, 50);
        var behavior = new SwipeDismissBehavior<>();
        behavior.v = 1;
        // The swipe is expected to move the 200-pixel view left by its whole width and to fade it
        // out completely.
        assertTrue(new MultiTypeCallback(behavior, 0).perform(view));
        assertEquals(-200, view.getLeft());
        assertEquals(0f, view.getAlpha(), 0f);
    }

    @Test
    public void viewConstructorsCheckTheirView() {
        // Each view constructor rejects null with a message that names its parameter.
        assertEquals("editText cannot be null", assertThrows(NullPointerException.class, () -> new MultiTypeCallback((EditText) null)).getMessage());
        assertEquals("textView cannot be null", assertThrows(NullPointerException.class, () -> new MultiTypeCallback((TextView) null)).getMessage());
        var group = new FrameLayout(context);
        // For a plain ViewGroup the target is the group's overlay.
        assertSame(group.getOverlay(), new MultiTypeCallback(group).target);
    }
}
