// Stand-in for the ad service's argument check.
package com.google.android.gms.internal.ads;

public final class Assertions {
  private Assertions() {}

  public static void checkArgument(boolean condition, String message) {
    if (!condition) {
      throw new IllegalArgumentException(message);
    }
  }
}
