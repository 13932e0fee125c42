// Stand-in for an obfuscated Material button listener interface (a_2); the decompiled code calls none of its members.
package com.google.android.material.button;

public interface a_2 {
}
