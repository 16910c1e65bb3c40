/*
 * Tests the paywall against the a_2 billing stub. That stub posts its answers to the main looper,
 * so each step idles the looper before checking anything. The checks are the "subRep" preference,
 * the fragment shown, the toast, banner and interstitial state, and the addresses opened. The
 * stub's owned set and InterstitialAd.requests are static, so both are cleared before every test.
 */
package org.gunsmod.devinappmod;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.mod.ui.ModDetailFragment;
import app.subscription.SubscribeFragment;
import com.android.billingclient.api.a_2;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import java.time.Duration;
import org.gunmod.devinappmod.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import prefs.DefaultPreferences;

@RunWith(RobolectricTestRunner.class)
public class PaywallTest {
  private MainActivity activity;

  @Before
  public void clear() {
    a_2.owned.clear();
    InterstitialAd.requests.clear();
  }

  /** Starts the app and waits out the splash; the pulse's frames come only as the clock moves. */
  private void start() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Pausing here keeps the paywall's endless pulse animation from running while idle advances
    // past the splash.
    ShadowChoreographer.setPaused(true);
    idle(MainActivity.SPLASH_MILLIS);
  }

  private static void idle(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  private Fragment shown() {
    return activity.getSupportFragmentManager().current;
  }

  /**
   * The 10 ms idle lets the stub's posted billing answer reach the paywall before the test checks
   * anything.
   */
  private void tap(int id) {
    activity.findViewById(id).performClick();
    idle(10);
  }

  private boolean subRep() {
    return DefaultPreferences.get(activity).getBoolean("subRep", false);
  }

  private String product() {
    return RuntimeEnvironment.getApplication().getString(R.string.subscription_product_id);
  }

  @Test
  public void paywallShowsTextsWithDefaultPrice() {
    start();
    SubscribeFragment paywall = (SubscribeFragment) shown();
    assertNotNull(paywall.billingClient);
    String price = activity.getString(R.string.subscription_default_price);
    assertEquals(activity.getString(R.string.subscription_terms, price), ((TextView) activity.findViewById(R.id.titleView)).getText().toString());
    assertTrue(((TextView) activity.findViewById(R.id.textViewFull)).getText().toString().contains(price));
  }

  @Test
  public void existingSubscriptionCountsAsPurchase() {
    // Adding the product before start makes queryPurchases report it. The app must then set the
    // preference and go straight to the mod screen.
    a_2.owned.add(product());
    start();
    assertTrue(subRep());
    assertTrue(shown() instanceof ModDetailFragment);
  }

  @Test
  public void unpaidPurchaseStaysOnPaywall() {
    start();
    // The stub answers every launched purchase with ERROR and no products. The paywall must show
    // the failed toast and stay put.
    tap(R.id.buttonSubscribe);
    assertEquals(activity.getString(R.string.subscription_failed), ShadowToast.getTextOfLatestToast());
    assertFalse(subRep());
    assertTrue(shown() instanceof SubscribeFragment);
  }

  @Test
  public void completedPurchaseLeavesForModScreenWithoutAds() {
    start();
    ((a_2) ((SubscribeFragment) shown()).billingClient).completePurchase(product());
    idle(10);
    assertTrue(subRep());
    assertEquals(activity.getString(R.string.subscription_thanks), ShadowToast.getTextOfLatestToast());
    assertTrue(shown() instanceof ModDetailFragment);
    // A subscriber's mod screen makes no banner query and no interstitial request.
    assertNull(((AdView) activity.findViewById(R.id.adView)).query);
    assertTrue(InterstitialAd.requests.isEmpty());
  }

  @Test
  public void declineLeavesForModScreenWithAds() {
    start();
    // Declining leaves the preference false, so the mod screen shows ads.
    tap(R.id.buttonDecline);
    assertTrue(shown() instanceof ModDetailFragment);
    assertNotNull(((AdView) activity.findViewById(R.id.adView)).query);
    assertFalse(subRep());
  }

  @Test
  public void privacyAndTermsOpenTheirAddresses() {
    start();
    tap(R.id.privacyButton);
    Intent privacy = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, privacy.getAction());
    assertEquals(activity.getString(R.string.privacy_url), privacy.getDataString());
    tap(R.id.tosButton);
    assertEquals(activity.getString(R.string.terms_url), shadowOf(activity).getNextStartedActivity().getDataString());
  }

  @Test
  public void noBillingClientToastsAndNoActivityReturnsNull() {
    start();
    SubscribeFragment paywall = (SubscribeFragment) shown();
    // With no billing client, the subscribe tap must toast billing_unavailable and not throw.
    paywall.billingClient = null;
    tap(R.id.buttonSubscribe);
    assertEquals(activity.getString(R.string.billing_unavailable), ShadowToast.getTextOfLatestToast());
    tap(R.id.buttonDecline);
    // Declining replaced the paywall, which detached it, so showToast has no activity and returns
    // null.
    assertNull(paywall.showToast(R.string.subscription_thanks));
  }
}
