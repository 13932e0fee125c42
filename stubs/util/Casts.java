// Stand-in for the decompiled cast check on a message's object; the type it cast to is gone, so it checks nothing.
package util;

public final class Casts {
    public static void check(Object obj) {
    }
}
