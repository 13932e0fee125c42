/*
 * One object serves many Android and library callback interfaces, choosing what each call does
 * from the int type fixed at construction and casting the Object target to the class that type
 * expects. From the int constructor, type 13 gets a CountDownLatch of one and every other type an
 * empty HashSet; the view constructors fix types 26, 27 and 20 with their own targets, and the
 * general constructor takes any target. The task listeners count the latch down, the insets, menu
 * and view-command methods update the target view or forward to its listeners, and accept sends
 * telemetry over a Binder. A type paired with the wrong target fails with ClassCastException at
 * the first cast.
 */
package app.components;

import android.content.Context;
import android.graphics.Rect;
import android.media.browse.MediaBrowser;
import android.os.Parcel;
import android.os.Parcelable;
import android.service.media.MediaBrowserService;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.i3;
import androidx.appcompat.widget.m_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.util.Preconditions;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.b0_2;

import com.velrilor.keyboard.MainActivity;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.ads.oz0;
import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.internal.g;
import com.google.android.material.navigation.NavigationBarView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import accessibility.ViewCommand;
import app.bluetooth.IdResources;
import keyboard.PageState;
import navigation.ItemSelectedListener;
import menu.MenuCallback;
import menu.OptionsMenu;
import menu.PresenterCallback;
import menu.SubOptionsMenu;
import remote.RemoteCall;
import tasks.CancelListener;
import tasks.CompletionSource;
import tasks.FailureListener;
import tasks.SuccessListener;
import telemetry.LoggingClient;
import telemetry.LoggingService;
import text.TextViewWrapper;
import viewcompat.InsetsListener;
import viewcompat.WindowInsetsWrapper;

/****
 * MULTI-TYPE INTERFACE CALLBACK
 * This is a Class which implements several callbacks
 * The type field selects which behaviour each callback uses
 ***/
public final class MultiTypeCallback implements PresenterCallback,
        MenuCallback,
        SuccessListener,
        FailureListener,
        CancelListener,
        ViewCommand,
        InsetsListener,
        com.google.android.material.button.a_2,
        g,
        com.google.android.gms.common.internal.e,
        RemoteCall
{
    //--- Instance Field ---
    public final int type;
    //--- Object Field ---
    public final Object target;

    /**
     * Declared volatile, so a write from one thread is seen by reads on other threads without
     * locking.
     */
    public static volatile MultiTypeCallback instance;

    /**
     * The caller must pass a target of the class that the methods cast to for this type, or the
     * first call fails.
     */
    public MultiTypeCallback(Object target, int type){
        this.type = type;
        this.target = target;
    }

    /**
     * With type 13 the latch starts at 1, so a single success, failure or cancel callback releases
     * a thread waiting on it.
     */
    public MultiTypeCallback(int type) {
        this.type = type;

        target = switch (type) {
            case 13 -> new CountDownLatch(1);
            default -> new HashSet();
        };
    }

    /**
     * Preconditions rejects a null editText before it is wrapped; the type is fixed at 26.
     */
    public MultiTypeCallback(EditText editText) {
        this.type = 26;
        Preconditions.checkNotNull(editText, "editText cannot be null");
        this.target = new oz0(editText);
    }

    /**
     * Same check for a TextView, wrapped under type 27.
     */
    public MultiTypeCallback(TextView textView) {
        this.type = 27;
        Preconditions.checkNotNull(textView, "textView cannot be null");
        this.target = new TextViewWrapper(textView);
    }

    /**
     * The group's overlay is stored, not the group itself; a null viewGroup throws
     * NullPointerException here.
     */
    public MultiTypeCallback(ViewGroup viewGroup) {  //OverLay Provider
        this.type = 20;
        this.target = viewGroup.getOverlay();
    }

    private void ignoreMenu(final OptionsMenu menu) {}

    private void ignoreMenuChange(final OptionsMenu menu) {}

    /**
     * All three task outcomes count down the same latch, so a waiting thread wakes however the
     * task ends; once the count is zero, further calls change nothing.
     */
    @Override
    public final void onFailure(final Exception exception) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public final void onCanceled() {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public final void onSuccess(final Object object) {
        ((CountDownLatch) target).countDown();
    }

    /**
     * Rethrows any Throwable, checked ones included, without declaring it: the cast to T is
     * erased, so the original object is thrown unchanged. The RuntimeException return type only
     * lets callers write throw so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException throwAsUnchecked(final Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * object must be a LoggingClient and second a CompletionSource; the TelemetryData target is
     * sent to the client's service, and the task is then completed with a null result.
     */
    @Override
    public final void accept(final Object object, final Object second) {
        try {
            final com.google.android.gms.common.internal.f_2 client = (LoggingClient) object;
            final var source = (CompletionSource) second;
            final g0_2 service = (LoggingService) client.getService();
            final var parcel = Parcel.obtain();
            // The parcel holds the interface token first, then 1 followed by the data's fields, or
            // only 0 when there is no data, which is the usual Android layout for a nullable
            // Parcelable.
            parcel.writeInterfaceToken(service.u);
            final Parcelable data = (TelemetryData) target;
            if (data == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                data.writeToParcel(parcel, 0);
            }

            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed and the call does
                // not wait for the service.
                service.t.transact(1, parcel, null, 1);
            } finally {
                // Recycling in finally returns the pooled parcel even when transact throws.
                parcel.recycle();
            }

            // Reached only if transact returned; any exception leaves the task unset and
            // propagates through throwAsUnchecked.
            source.task.setResult(null);
        } catch(final Throwable throwable){
            throw throwAsUnchecked(throwable);
        }
    }

    /**
     * A List of parcels is sent to the target Result as a list of MediaItems in the same order, a
     * single Parcel as one MediaItem, and any other object, null included, as null.
     */
    public final void k(final Object object) {
        if (object instanceof List) {
            final var list = (List<Parcel>) object;
            ArrayList<MediaBrowser.MediaItem> arrayList = null;

            if (list != null) {
                arrayList = new ArrayList<MediaBrowser.MediaItem>();

                for (final var parcel : list) {
                    // Each parcel is rewound to position 0 before reading and recycled afterwards,
                    // so the parcels must not be used after this call; three parcels give a list
                    // of three items.
                    parcel.setDataPosition(0);
                    arrayList.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
                    parcel.recycle();
                }
            }
            ((MediaBrowserService.Result) target).sendResult(arrayList);
        } else
        if (object instanceof Parcel) {
            final var parcel = (Parcel) object;
            parcel.setDataPosition(0);
            ((MediaBrowserService.Result) target).sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
            parcel.recycle();
        } else {
            ((MediaBrowserService.Result) target).sendResult(null);
        }
    }


    @Override
    public final void onMenuModeChange(final OptionsMenu menu) {
        // Only type 5 reacts, forwarding the menu to ActionMenuView.N when that is non-null; all
        // other types ignore the change.
        switch (type) {
            case 5 -> { //ActionMenuView
                if (((ActionMenuView) target).N != null) {
                    ((ActionMenuView) target).N.onMenuModeChange(menu);
                }
            }
        }
    }

    @Override
    public final WindowInsetsWrapper onApplyInsets(final View view, final WindowInsetsWrapper insets) {
        // Type 15 expects an AppBarLayout, 16 a CollapsingToolbarLayout, 19 a
        // ScrimInsetsFrameLayout, and every other type a CoordinatorLayout.
        switch(type){
            case 15 ->{
                final var appbar = (AppBarLayout) target;

                // Insets are stored only when the view fits system windows, otherwise null; layout
                // is requested only when the stored value changes, so repeated equal insets cause
                // no relayout.
                final var result = appbar.getFitsSystemWindows() ? insets : null;
                if (!Objects.equals(appbar.y, result)) {
                    appbar.y = result;
                    // Drawing is enabled only when N is non-null and getTopInset() is above zero.
                    appbar.setWillNotDraw(!(appbar.N != null && appbar.getTopInset() > 0));
                    appbar.requestLayout();
                }
            }
            case 16 ->{
                final var collapase = (CollapsingToolbarLayout) target;
                final var result = collapase.getFitsSystemWindows() ? insets : null;
                if (!Objects.equals(collapase.S, result)) {
                    collapase.S = result;
                    collapase.requestLayout();
                }
                // Unlike type 15, this returns the insets with their system part consumed.
                return insets.impl.consumeSystemInsets();
            }
            case 19 ->{
                final var layout = (ScrimInsetsFrameLayout) target;
                // The Rect is created on the first insets and then reused for later calls.
                if (layout.t == null) {
                    layout.t = new Rect();
                }
                layout.t.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
                layout.e(insets);
                final var window = insets.impl;
                // Drawing is skipped when there are no system insets or when s is null;
                // postInvalidateOnAnimation then schedules a redraw on the next animation frame.
                layout.setWillNotDraw(window.getSystemInsets().equals(Insets.NONE) || layout.s == null);
                layout.postInvalidateOnAnimation();
                return window.consumeSystemInsets();
            }
            default ->{
                final var coordinator = (CoordinatorLayout) target;
                // F holds the last insets, so equal insets skip all work; G records whether the
                // top inset is positive, and the view draws only then or when it has a background.
                if(!Objects.equals(coordinator.F, insets)){
                    coordinator.F = insets;
                    final var flag = insets.getTop() > 0;
                    coordinator.G = flag;
                    coordinator.setWillNotDraw(!flag && coordinator.getBackground() == null);

                    if (!insets.impl.isConsumed()) {
                        for (int i = 0, childCount = coordinator.getChildCount(); i < childCount; i++) {
                            final var child = coordinator.getChildAt(i);
                            if ((child.getFitsSystemWindows() && ((androidx.coordinatorlayout.widget.c_2) child.getLayoutParams()).a != null) && (insets.impl.isConsumed())) {
                                break;
                            }
                        }
                    }
                    coordinator.requestLayout();
                }
                return insets;
            }
        }
        // Only type 15 ends here, returning the insets unconsumed.
        return insets;
    }

    @Override
    public final boolean onOpenSubMenu(final OptionsMenu menu) {
        // Opening the root menu held in u returns false; otherwise the submenu item's id is
        // recorded in Q and the call goes to w, returning false when w is null.
        if (menu == ((m_2)target).u) {
            return false;
        }
        ((m_2)target).Q = ((SubOptionsMenu) menu).item.id;
        return ((m_2)target).w != null && ((m_2)target).w.onOpenSubMenu(menu);
    }

    //Navigation Item Selector
    @Override
    public final boolean onMenuItemSelected(final OptionsMenu menu, final MenuItem menuItem) {
        // Types other than 5 and 21 reach the final return false; type 5 also returns false when S
        // is null.
        switch (type) {
            case 5 -> {  //ActionMenuView
                if (((ActionMenuView) target).S != null) {
                    // Stops at the first element whose a.o() is true and returns true; an empty
                    // collection or no match returns false.
                    final var condition = ((i3) ((ActionMenuView) target).S).s.b0.u.iterator();
                    boolean matchCondition = false;

                    while (condition.hasNext()) {
                        final b0_2 eligibleSub = (b0_2) condition.next();
                        matchCondition = eligibleSub.a.o();

                        if (matchCondition) {
                            break;
                        }
                    }
                    return matchCondition;
                }
            }
            case 21 -> {
                // The target is the bar's listener, which holds the activity.
                if (target != null) {
                    final var selection = (ItemSelectedListener) target;
                    // Both page indices are reset to 0 on every selection, before the fragment
                    // switch.
                    PageState.firstIndex = 0;
                    PageState.secondIndex = 0;
                    final int itemId = menuItem.getItemId();
                    final var activity = (MainActivity) selection.target;
                    final androidx.fragment.app.Fragment fragment;
                    // An id matching none of the three items gives a null fragment, which is still
                    // passed to switchFragment and stored as the current fragment.
                    if (itemId == IdResources.home) {
                        fragment = activity.homeFragment;
                    } else if (menuItem.getItemId() == IdResources.action_code) {
                        fragment = activity.keyboardFragment;
                    } else if (menuItem.getItemId() == IdResources.user) {
                        fragment = activity.userFragment;
                    } else {
                        fragment = null;
                    }
                    activity.switchFragment(activity.currentFragment, fragment);
                    activity.currentFragment = fragment;
                    // apply() writes asynchronously, so the id may not be
                    // on disk yet when this returns.
                    activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putInt("menuId", menuItem.getItemId()).apply();
                }
            }
        }
        // Type 21 returns false here even after switching fragments.
        return false;
    }

    @Override
    public void onCloseMenu(final OptionsMenu menu, final boolean closed) {
        // For a submenu, the parent's root menu is closed with false first; the close is then
        // passed on to w when it is set.
        if (menu instanceof SubOptionsMenu) {
            ((SubOptionsMenu) menu).parentMenu.getRootMenu().close(false);
        }
        if (((m_2)target).w != null) {
            ((m_2)target).w.onCloseMenu(menu, closed);
        }
    }

    @Override
    public boolean perform(final View view) {
        // Type 14 acts on a DrawerLayout; every other type acts on a SwipeDismissBehavior.
        switch (type) {
            case 14 -> {
                final var dwLayout = (DrawerLayout) target;
                // The view is handled only when DrawerLayout.k accepts it and g does not return 2;
                // then b(view, true) is called and true returned.
                if (DrawerLayout.k(view) && dwLayout.g(view) != 2) {
                    dwLayout.b(view, true);
                    return true;
                }
                return false;
            }
            default -> {
                final var swifter = (SwipeDismissBehavior) target;

                // When w rejects the view, nothing moves and false is returned.
                if (swifter.w(view)) {
                    boolean flag = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                    // With v == 0 in a right-to-left layout, or v == 1 in left-to-right, flag is
                    // true and the view shifts left by its width; in every other case it shifts
                    // right, then it becomes fully transparent.
                    flag = (swifter.v == 0 && flag) || (swifter.v == 1 && !flag);
                    view.offsetLeftAndRight(flag ? -view.getWidth() : view.getWidth());
                    view.setAlpha(0.0f);
                    return true;
                }
                return false;
            }
        }
    }
}
