/*
 * Tests the mod screen: the splash handoff, the staged install texts, the download link, ads for
 * users without the "subRep" preference, image loading and default arguments. Each test starts a
 * fresh MainActivity. Helpers write the preference, read the current fragment and views, or show a
 * ModDetailFragment for a given Mod and stage directly.
 */
package org.gunsmod.devinappmod;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import ads.InterstitialCallback;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.mod.ui.ModDetailFragment;
import app.mod.ui.SplashFragment;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import java.net.URI;
import java.time.Duration;
import model.Mod;
import org.gunmod.devinappmod.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import prefs.DefaultPreferences;

@RunWith(RobolectricTestRunner.class)
public class ModScreenTest {
  private MainActivity activity;

  @Before
  public void start() {
    // Both are static and would otherwise carry state from one test into the next.
    InterstitialAd.requests.clear();
    EmptyActivity.instance = null;
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /**
   * commit writes synchronously, so the value is stored before the next line reads it.
   */
  private void subscribed(boolean subRep) {
    DefaultPreferences.get(activity).edit().putBoolean("subRep", subRep).commit();
  }

  private Fragment shown() {
    return activity.getSupportFragmentManager().current;
  }

  private String text(int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private void show(Mod mod, int stage) {
    activity.getSupportFragmentManager().show(android.R.id.content, ModDetailFragment.companion.newInstance(mod, stage));
  }

  /** Lets the background image load answer on the main thread. */
  private ImageView loadedImage() throws InterruptedException {
    ImageView image = activity.findViewById(R.id.imageView);
    // Polls at most 100 times, 20 ms apart, for about two seconds. It idles the main looper each
    // time so a finished load can set the drawable. The image may still be empty when returned.
    for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return image;
  }

  @Test
  public void splashThenModScreenForSubscriber() {
    subscribed(true);
    assertTrue(shown() instanceof SplashFragment);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MainActivity.SPLASH_MILLIS));
    assertEquals(0, ((ModDetailFragment) shown()).stage);
    assertEquals(activity.getString(R.string.mod_title), ((ModDetailFragment) shown()).mod.title);
  }

  @Test
  public void installStepsThenDownload() throws Exception {
    subscribed(true);
    activity.showMod();
    assertNotEquals(android.R.drawable.stat_notify_error, shadowOf(loadedImage().getDrawable()).getCreatedFromResId());
    int[] texts = {R.string.install_prepare, R.string.install1, R.string.install2, R.string.install3, R.string.install4};
    // Stages 0 to 4 each show their own install text with a Next button, and each click moves to
    // the next stage. Stage 5 shows the mod text and a download button.
    for (int stage = 0; stage < 5; stage++) {
      assertEquals(activity.getString(texts[stage]), text(R.id.textView));
      assertEquals("Next", text(R.id.buttonNext));
      activity.findViewById(R.id.buttonNext).performClick();
    }
    assertEquals(5, ((ModDetailFragment) shown()).stage);
    assertEquals(activity.getString(R.string.mod_text), text(R.id.textView));
    assertEquals(activity.getString(R.string.button_download), text(R.id.buttonNext));
    // The download button opens the mod_download address with ACTION_VIEW.
    activity.findViewById(R.id.buttonNext).performClick();
    Intent opened = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals(activity.getString(R.string.mod_download), opened.getDataString());
  }

  @Test
  public void adsForUserWhoHasNotSubscribed() {
    activity.showMod();
    // Without the preference, the banner gets a query, EmptyActivity is started, and an
    // interstitial is requested with the ad_mob_int id.
    assertNotNull(((AdView) activity.findViewById(R.id.adView)).query);
    assertEquals(EmptyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertEquals(activity.getString(R.string.ad_mob_int), InterstitialAd.requests.get(0));
    EmptyActivity empty = Robolectric.buildActivity(EmptyActivity.class).setup().get();
    // After one idle, EmptyActivity is expected to be finishing on its own.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(empty.isFinishing());
    InterstitialAd ad = new InterstitialAd();
    new InterstitialCallback(activity).onAdLoaded(ad);
    assertSame(activity, ad.shownIn);
  }

  @Test
  public void interstitialOnlyOnEvenStagesAndEmptyActivityStartedOnce() {
    // An EmptyActivity already exists, so showing stages must not start another one.
    Robolectric.buildActivity(EmptyActivity.class).setup();
    Mod mod = new Mod("t", "x", "", URI.create("https://example.com/m"));
    // Stage 2 requests one interstitial. Stages 3 and 5 add none.
    show(mod, 2);
    assertEquals(1, InterstitialAd.requests.size());
    show(mod, 3);
    show(mod, 5);
    assertEquals(1, InterstitialAd.requests.size());
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  @Test
  public void subscriberGetsNoAdRequest() {
    subscribed(true);
    activity.showMod();
    assertNull(((AdView) activity.findViewById(R.id.adView)).query);
    assertTrue(InterstitialAd.requests.isEmpty());
  }

  @Test
  public void failingAddressShowsErrorDrawableAndOtherStagesShowModText() throws Exception {
    subscribed(true);
    // Nothing listens on port 1 of the loopback address, so the image load fails and the error
    // drawable appears. At stage 7 the text comes from the mod itself.
    show(new Mod("t", "own text", "http://127.0.0.1:1/none.png", URI.create("https://example.com/m")), 7);
    assertEquals(android.R.drawable.stat_notify_error, shadowOf(loadedImage().getDrawable()).getCreatedFromResId());
    assertEquals("own text", text(R.id.textView));
  }

  @Test
  public void missingArgumentsGiveStageZeroAndEmptyStrings() {
    // With no arguments and no host, onCreate must fall back to stage 0 and empty mod fields.
    ModDetailFragment fragment = new ModDetailFragment();
    fragment.onCreate(null);
    assertEquals(0, fragment.stage);
    assertEquals("", fragment.mod.title + fragment.mod.text + fragment.mod.image + fragment.mod.download);
  }
}
