// Stand-in for the emoji helper of a TextView: holds the TextView it serves.
package text;

import android.widget.TextView;

public final class TextViewWrapper {
    public final TextView textView;

    public TextViewWrapper(TextView textView) {
        this.textView = textView;
    }
}
