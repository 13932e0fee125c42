// Stand-in for an obfuscated Material callback interface (g); the decompiled code calls none of its members.
package com.google.android.material.internal;

public interface g {
}
