// Stand-in for the ad service's argument check.
package com.google.android.gms.internal.ads;

public final class c_2 {
  private c_2() {}

  public static void g(boolean condition, String message) {
    if (!condition) {
      throw new IllegalArgumentException(message);
    }
  }
}
