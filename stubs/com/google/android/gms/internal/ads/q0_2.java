// Stand-in for the ad service's engine state: its lock and state.
package com.google.android.gms.internal.ads;

public class q0_2 {
  public final Object a = new Object();
  public int g;
}
