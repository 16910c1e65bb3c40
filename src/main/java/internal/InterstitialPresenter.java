/*
 * Callback contract for showing an interstitial, which fails with PresentationException.
 */
package internal;

import android.content.Context;

/** Shows an interstitial. */
public interface InterstitialPresenter {
  void showInterstitial(boolean enabled, Context context, PresentationHandle handle) throws PresentationException;
}
