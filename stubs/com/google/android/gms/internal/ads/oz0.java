// Stand-in for the emoji helper of an EditText (obfuscated oz0): holds the EditText it serves.
package com.google.android.gms.internal.ads;

import android.widget.EditText;

public final class oz0 {
    public final EditText editText;

    public oz0(EditText editText) {
        this.editText = editText;
    }
}
