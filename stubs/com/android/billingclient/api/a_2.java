// Stand-in for the app store's billing service: it answers unpaid. Nothing is owned and every
// purchase ends unbought, unless a test's own call completes one.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class a_2 extends BillingClient {
  /** The user's products; only a test adds to it. */
  public static final Set<String> owned = new HashSet<>();
  private final PurchasesListener purchases;
  private final Handler main = new Handler(Looper.getMainLooper());

  public a_2(String accountId, boolean pendingPurchases, Context context, PurchasesListener purchases) {
    this.purchases = purchases;
  }

  @Override
  public void i(ConnectionListener listener) {
    main.post(() -> listener.onReady(this));
  }

  @Override
  public void queryPurchases(PurchasesListener listener) {
    List<String> products = new ArrayList<>(owned);
    main.post(() -> listener.onPurchasesUpdated(OK, products));
  }

  @Override
  public void launchPurchase(Activity activity, String productId) {
    main.post(() -> purchases.onPurchasesUpdated(ERROR, new ArrayList<>()));
  }

  /** A test's own call: the purchase of productId completes. */
  public void completePurchase(String productId) {
    owned.add(productId);
    main.post(() -> purchases.onPurchasesUpdated(OK, List.of(productId)));
  }
}
