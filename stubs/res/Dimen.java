// Stand-in for the decompiled R.dimen: the values of Material's R.
package res;

import com.google.android.material.R;

public final class Dimen {
    public static final int mtrl_progress_track_thickness = R.dimen.mtrl_progress_track_thickness;
}
