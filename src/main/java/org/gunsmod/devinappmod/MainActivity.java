/*
 * Drives the app's screen flow: a splash, then after two seconds either the paywall or, if the
 * "subRep" preference is set, the mod's first install step. The paywall's listeners call showMod
 * once the user subscribes or declines.
 */
package org.gunsmod.devinappmod;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import app.mod.ui.ModDetailFragment;
import app.mod.ui.SplashFragment;
import app.subscription.SubscribeFragment;
import java.net.URI;
import model.Mod;
import org.gunmod.devinappmod.R;
import prefs.DefaultPreferences;

/** The launcher: a splash, then the paywall until the user subscribes, then the mod's install steps. */
public class MainActivity extends FragmentActivity {
  public static final long SPLASH_MILLIS = 2000;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getSupportFragmentManager().show(android.R.id.content, new SplashFragment());
    // Posting on the main looper keeps afterSplash on the UI thread, where the fragment change
    // must happen.
    new Handler(Looper.getMainLooper()).postDelayed(this::afterSplash, SPLASH_MILLIS);
  }

  private void afterSplash() {
    // The flag stays false until a successful purchase stores true, so until then the paywall is
    // shown.
    if (DefaultPreferences.get(this).getBoolean("subRep", false)) {
      showMod();
    } else {
      getSupportFragmentManager().show(android.R.id.content, new SubscribeFragment());
    }
  }

  /** Shows the first install step of the app's mod. */
  public void showMod() {
    // URI.create throws IllegalArgumentException if the mod_download resource is not a valid URI.
    Mod mod = new Mod(getString(R.string.mod_title), getString(R.string.mod_text),
        getString(R.string.mod_image), URI.create(getString(R.string.mod_download)));
    // Stage 0 is the first step; NextClickListener raises the stage by one and opens the download
    // once it reaches 5.
    getSupportFragmentManager().show(android.R.id.content, ModDetailFragment.companion.newInstance(mod, 0));
  }
}
