// Stand-in for the ad service's mediation failure listener.
package com.google.android.gms.ads.mediation;

import errors.AdError;

public interface MediationFailureListener {
  void onMediationFailure(AdError error);
}
