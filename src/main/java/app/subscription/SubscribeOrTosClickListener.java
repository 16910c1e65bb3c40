/*
 * Handles the paywall's subscribe button and terms link, choosing between them by the action
 * number given at construction.
 */
package app.subscription;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import org.gunmod.devinappmod.R;

/** Action 0 buys the subscription; action 1 opens the terms. */
public final class SubscribeOrTosClickListener implements View.OnClickListener {
  private final SubscribeFragment fragment;
  private final int action;

  public SubscribeOrTosClickListener(SubscribeFragment fragment, int action) {
    this.fragment = fragment;
    this.action = action;
  }

  @Override
  public void onClick(View view) {
    // Only 1 opens the terms; 0 and any other value try to start a purchase.
    if (action == 1) {
      fragment.requireActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.terms_url))));
    } else if (fragment.billingClient == null) {
      fragment.showToast(R.string.billing_unavailable);
    } else {
      // Buys the product named by subscription_product_id, the same id the purchase listeners look
      // for.
      fragment.billingClient.launchPurchase(fragment.requireActivity(), fragment.getString(R.string.subscription_product_id));
    }
  }
}
