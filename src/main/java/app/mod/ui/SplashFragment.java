/*
 * Fragment with no code of its own except setting fragment_splash as its content layout.
 */
package app.mod.ui;

import androidx.fragment.app.Fragment;

import org.gunmod.devinappmod.R;

public final class SplashFragment extends Fragment {
  
  public SplashFragment() {
    mContentLayoutId = R.layout.fragment_splash;
  }
}
