// Stand-in for AndroidX's AccessibilityNodeInfoCompat; the decompiled code only names the type.
package accessibility;

public final class NodeInfo {
}
