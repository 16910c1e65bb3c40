package ads;

import android.app.Activity;
import interstitial.InterstitialLoader;
import org.gunsmod.devinappmod.EmptyActivity;

/** Closes the blank activity when the interstitial's answer comes, and shows the ad if one came. */
public final class InterstitialCallback implements InterstitialLoader.Callback {
  private final Activity activity;

  public InterstitialCallback(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoaded(InterstitialLoader ad) {
    closeEmpty();
    ad.show(activity);
  }

  @Override
  public void onFailed(String message) {
    closeEmpty();
  }

  private static void closeEmpty() {
    if (EmptyActivity.instance != null) {
      EmptyActivity.instance.finish();
    }
  }
}
