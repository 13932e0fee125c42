// Stand-in for AppCompat's ActionMenuView: only the members the decompiled callbacks read.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import menu.MenuCallback;

public class ActionMenuView extends LinearLayoutCompat {
    // The menu callback, and the item click listener.
    public MenuCallback N;
    public Object S;

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
