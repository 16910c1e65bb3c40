// Stand-in for the ad network's interstitial load callback: the answer to a load.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
  public abstract void onAdLoaded(InterstitialAd ad);

  public abstract void onAdFailedToLoad(String message);
}
