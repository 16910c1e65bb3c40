// Stand-in for the ad network's interstitial ad: no ad is served here, so every load answers, on the
// main thread, that none came.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
  /** The ad unit ids asked for, in order. */
  public static final List<String> requests = new ArrayList<>();
  public Activity shownIn;

  public void show(Activity activity) {
    shownIn = activity;
  }

  public static void load(Context context, String unitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
    requests.add(unitId);
    new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad("no ad served"));
  }

}
