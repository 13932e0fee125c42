// Stand-in for AndroidX's Insets constants.
package graphics;

import androidx.core.graphics.Insets;

public final class EdgeInsets {
    public static final Insets NONE = Insets.NONE;
}
