/*
 * Checks three behaviours under Robolectric, which supplies the platform accessibility and Message
 * classes: wrapping a platform CollectionInfo, linking a node-provider adapter back to its bridge,
 * and returning false for message codes the callbacks do not take.
 */
package app.ui.compat;

import android.os.Message;
import android.view.accessibility.AccessibilityNodeInfo.CollectionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import accessibility.compat.NodeProviderAdapter;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityBridgeTest {
    @Test
    public void collectionInfoIsWrapped() {
        // The three arguments come back in order as row count, column count and selection mode,
        // read from the wrapped platform object.
        var info = (CollectionInfo) AccessibilityBridge.obtainCollectionInfo(3, 2, 1).delegate;
        assertArrayEquals(new int[]{3, 2, 1}, new int[]{info.getRowCount(), info.getColumnCount(), info.getSelectionMode()});
        assertFalse(info.isHierarchical());
    }

    @Test
    public void kindThreeWrapsANodeProvider() {
        var bridge = new AccessibilityBridge(3);
        assertSame(bridge, ((NodeProviderAdapter) bridge.delegate).bridge);
    }

    @Test
    public void otherMessageCodesAreLeft() {
        // Code 2 for MessageCallback and code 1 for the synchronized wrapper around a kind-0
        // bridge both return false.
        assertFalse(new MessageCallback().handleMessage(Message.obtain(null, 2)));
        assertFalse(new SynchronizedMessageCallback(new AccessibilityBridge(0)).handleMessage(Message.obtain(null, 1)));
    }
}
