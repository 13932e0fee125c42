// Stand-in for an obfuscated Play services callback interface (e); the decompiled code calls none of its members.
package com.google.android.gms.common.internal;

public interface e {
}
