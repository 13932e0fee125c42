/*
 * Unchecked exception that carries only a caller-supplied message.
 */
package com.google.android.gms.internal.ads;

public final class l11 extends IllegalStateException {
  public l11(String message) {
    super(message);
  }
}
