/*
 * Pairs a report type byte with its payload array; the array is kept as passed in, not copied.
 */
package app.bluetooth;

public final class HidReport {
    public static int sequence = 1;
    public final byte type;
    public final byte[] data;

    public HidReport(byte type, byte[] data){
        this.type = type;
        this.data = data;
    }
}
