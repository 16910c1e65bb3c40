// Stand-in for the ad service's mediation failure listener.
package com.google.android.gms.ads.mediation;

import errors.AdError;

public interface b_2 {
  void o(AdError error);
}
