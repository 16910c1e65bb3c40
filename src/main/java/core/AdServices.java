package core;

import com.google.android.gms.ads.internal.util.g_2;

/** The ads code's shared services. */
public final class AdServices {
  public static final AdServices instance = new AdServices();
  public final g_2 util = new g_2();
}
