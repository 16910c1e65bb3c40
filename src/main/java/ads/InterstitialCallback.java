package ads;

import android.app.Activity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import org.gunsmod.devinappmod.EmptyActivity;

/** Closes the blank activity when the interstitial's answer comes, and shows the ad if one came. */
public final class InterstitialCallback extends InterstitialAdLoadCallback {
  /**
   * Only the blank activity is finished through this reference; the ad is shown on this activity.
   */
  private final Activity activity;

  public InterstitialCallback(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onAdLoaded(InterstitialAd ad) {
    // Finished on either answer, so a failed load never leaves the blank activity open.
    closeEmpty();
    ad.show(activity);
  }

  @Override
  public void onAdFailedToLoad(String message) {
    closeEmpty();
  }

  private static void closeEmpty() {
    // Null once the blank activity is destroyed.
    if (EmptyActivity.instance != null) {
      EmptyActivity.instance.finish();
    }
  }
}
