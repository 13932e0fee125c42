// Stand-in for AndroidX's framework node provider that serves a compat provider (the bridge).
package accessibility.compat;

import android.view.accessibility.AccessibilityNodeProvider;

public final class NodeProviderAdapter extends AccessibilityNodeProvider {
    public final Object bridge;

    public NodeProviderAdapter(Object bridge) {
        this.bridge = bridge;
    }
}
