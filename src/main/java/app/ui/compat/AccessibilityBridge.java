/*
 * Holds one delegate chosen at construction: a caller-supplied object, a NodeProviderAdapter
 * around this bridge for kind 3, or for any other kind a plain lock object plus a main-looper
 * Handler whose callback synchronizes on it. The three hook methods return null or false.
 */
package app.ui.compat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityNodeInfo;

import accessibility.NodeInfo;
import accessibility.compat.NodeProviderAdapter;

public class AccessibilityBridge {
    public static AccessibilityBridge instance;

    public final Object delegate;

    public AccessibilityBridge(Object delegate){
        this.delegate = delegate;
    }

    public AccessibilityBridge(int kind) {
        switch (kind) {
            case 3 -> this.delegate = new NodeProviderAdapter(this);
            default -> {
                this.delegate = new Object();

                // The Handler is not stored; its callback keeps a reference to this bridge so that
                // its messages can lock the delegate.
                new Handler(Looper.getMainLooper(), new SynchronizedMessageCallback(this));
            }
        }
    }

    public static AccessibilityBridge obtainCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        // Passing false for hierarchical gives a flat CollectionInfo of the given size and
        // selection mode, which is wrapped as the delegate.
        var obj = AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode);
        return new AccessibilityBridge(obj);
    }

    public NodeInfo getSpecialNodeInfo(int id)  { return null; }

    public NodeInfo getAlternateNodeInfo(int id)  { return null; }

    public boolean performRouteAction(int id, int action, Bundle args) { return false; }
}
