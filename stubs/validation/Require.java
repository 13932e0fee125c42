// Stand-in for the decompiled precondition helper, handing on to AndroidX's Preconditions.
package validation;

import androidx.core.util.Preconditions;

public final class Require {
    public static void notNull(String message, Object value) {
        Preconditions.checkNotNull(value, message);
    }
}
