// Stand-in for Play services' parcel helper: flags are the writeToParcel flags its callers read (none set).
package parcels;

public final class ParcelCodec {
    public static final int flags = 0;
}
