// Stand-in for the decompiled R.attr: the values of Material's R.
package res;

import com.google.android.material.R;

public final class Attr {
    public static final int colorPrimary = R.attr.colorPrimary;
}
