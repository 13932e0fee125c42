// Stand-in for Play services' TelemetryData: a config version and the method invocations it reports.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Without a CREATOR, unlike Play services' class, it can't be unparcelled.
 */
public final class TelemetryData implements Parcelable {
    public final int version;
    public final List<String> invocations;

    public TelemetryData(int version, List<String> invocations) {
        this.version = version;
        this.invocations = invocations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeStringList(invocations);
    }
}
