// Stand-in for the app store's billing client: the calls the paywall makes.
package com.android.billingclient.api;

import android.app.Activity;
import java.util.List;

public abstract class BillingClient {
  public static final int OK = 0;
  public static final int ERROR = 6;

  /** Connects, then tells the listener on the main thread. */
  public abstract void i(ConnectionListener listener);

  /** Answers with the products that the user owns. */
  public abstract void queryPurchases(PurchasesListener listener);

  /** Starts buying a product; the answer goes to the client's purchases listener. */
  public abstract void launchPurchase(Activity activity, String productId);

  public interface ConnectionListener {
    void onReady(BillingClient client);
  }

  public interface PurchasesListener {
    void onPurchasesUpdated(int responseCode, List<String> productIds);
  }
}
