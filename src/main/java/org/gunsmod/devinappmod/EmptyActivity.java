package org.gunsmod.devinappmod;

import android.app.Activity;
import android.os.Bundle;

/** A blank activity shown while an interstitial loads; instance is set while it is open. */
public class EmptyActivity extends Activity {
  public static EmptyActivity instance;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    instance = this;
  }

  @Override
  protected void onDestroy() {
    // Cleared unconditionally, even if a newer instance has since set itself here.
    instance = null;
    super.onDestroy();
  }
}
