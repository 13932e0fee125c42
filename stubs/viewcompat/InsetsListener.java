// Stand-in for AndroidX's OnApplyWindowInsetsListener, on the wrapped insets.
package viewcompat;

import android.view.View;

public interface InsetsListener {
    WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets);
}
