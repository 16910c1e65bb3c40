/*
 * Checks, once the billing client connects, whether the user already owns the subscription, and if
 * so takes the same path as a fresh purchase.
 */
package app.subscription;

import android.app.Activity;
import com.android.billingclient.api.BillingClient;
import java.util.List;
import org.gunmod.devinappmod.R;

/** Once billing is ready, an existing subscription counts as a purchase. */
public final class BillingConnectionListener
    implements BillingClient.ConnectionListener, BillingClient.PurchasesListener {
  private final Activity activity;
  private final SubscribeFragment fragment;

  public BillingConnectionListener(Activity activity, SubscribeFragment fragment) {
    this.activity = activity;
    this.fragment = fragment;
  }

  @Override
  public void onReady(BillingClient client) {
    // Passes itself as the listener, so the query's result arrives in onPurchasesUpdated below.
    client.queryPurchases(this);
  }

  @Override
  public void onPurchasesUpdated(int responseCode, List<String> productIds) {
    // Any other result is dropped without a toast, so a user who never subscribed sees nothing
    // here; only the purchase listener reports failure.
    if (responseCode == BillingClient.OK && productIds.contains(activity.getString(R.string.subscription_product_id))) {
      new SubscribePurchasesListener(fragment, activity).onPurchasesUpdated(responseCode, productIds);
    }
  }
}
