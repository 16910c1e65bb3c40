// Stand-in for the ad service's engine state: its lock and state.
package com.google.android.gms.internal.ads;

public class EngineState {
  public final Object lock = new Object();
  public int state;
}
