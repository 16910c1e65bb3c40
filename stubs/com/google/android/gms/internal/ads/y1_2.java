// Stand-in for the ad service's internal constant.
package com.google.android.gms.internal.ads;

public final class y1_2 {
  public static int A;
}
