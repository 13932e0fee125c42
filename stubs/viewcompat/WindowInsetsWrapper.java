// Stand-in for the decompiled WindowInsetsCompat: wraps AndroidX's, with impl as its implementation.
package viewcompat;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsWrapper {
    public final Impl impl;

    public WindowInsetsWrapper(WindowInsetsCompat insets) {
        impl = new Impl(insets);
    }

    public int getLeft() {
        return impl.insets.getSystemWindowInsetLeft();
    }

    public int getTop() {
        return impl.insets.getSystemWindowInsetTop();
    }

    public int getRight() {
        return impl.insets.getSystemWindowInsetRight();
    }

    public int getBottom() {
        return impl.insets.getSystemWindowInsetBottom();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowInsetsWrapper && impl.insets.equals(((WindowInsetsWrapper) o).impl.insets);
    }

    @Override
    public int hashCode() {
        return impl.insets.hashCode();
    }

    public static final class Impl {
        final WindowInsetsCompat insets;

        Impl(WindowInsetsCompat insets) {
            this.insets = insets;
        }

        public WindowInsetsWrapper consumeSystemInsets() {
            return new WindowInsetsWrapper(insets.consumeSystemWindowInsets());
        }

        public Insets getSystemInsets() {
            return insets.getSystemWindowInsets();
        }

        public boolean isConsumed() {
            return insets.isConsumed();
        }
    }
}
