// Stand-in for androidx's FragmentActivity: an Activity with a FragmentManager.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
  private final FragmentManager fragments = new FragmentManager(this);

  public FragmentManager getSupportFragmentManager() {
    return fragments;
  }
}
