/*
 * Turns a purchase result into the app's subscribed state: on success it stores the "subRep" flag
 * that MainActivity reads after the splash, then moves on to the mod screen.
 */
package app.subscription;

import android.app.Activity;
import com.android.billingclient.api.BillingClient;
import java.util.List;
import org.gunmod.devinappmod.R;
import org.gunsmod.devinappmod.MainActivity;
import prefs.DefaultPreferences;

/** A bought subscription sets subRep, thanks the user and leaves the paywall; else a toast. */
public final class SubscribePurchasesListener implements BillingClient.PurchasesListener {
  private final SubscribeFragment fragment;
  private final Activity activity;

  public SubscribePurchasesListener(SubscribeFragment fragment, Activity activity) {
    this.fragment = fragment;
    this.activity = activity;
  }

  @Override
  public void onPurchasesUpdated(int responseCode, List<String> productIds) {
    // A failed response and a product list without the subscription's id both count as failure.
    if (responseCode != BillingClient.OK || !productIds.contains(activity.getString(R.string.subscription_product_id))) {
      fragment.showToast(R.string.subscription_failed);
      return;
    }
    // apply updates the in-memory preferences at once and writes to disk in the background, so
    // later reads see the flag immediately.
    DefaultPreferences.get(activity).edit().putBoolean("subRep", true).apply();
    // The cast on the next line requires the activity to be MainActivity.
    fragment.showToast(R.string.subscription_thanks);
    ((MainActivity) activity).showMod();
  }
}
