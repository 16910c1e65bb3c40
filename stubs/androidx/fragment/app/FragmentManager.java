// Stand-in for androidx's FragmentManager: shows one fragment at a time in a container.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentManager {
  private final FragmentActivity host;
  /** The fragment shown now, or null. */
  public Fragment current;

  public FragmentManager(FragmentActivity host) {
    this.host = host;
  }

  /** Detaches the shown fragment and removes its view, then attaches and shows this one. */
  public void show(int containerId, Fragment fragment) {
    ViewGroup container = host.findViewById(containerId);
    if (current != null) {
      container.removeView(current.mView);
      current.mHost = null;
      current.mAdded = false;
    }
    current = fragment;
    fragment.mHost = host;
    fragment.mAdded = true;
    // Always null here; androidx passes saved state when restoring.
    fragment.onCreate(null);
    View view = fragment.onCreateView(LayoutInflater.from(host), container, null);
    fragment.mView = view;
    if (view != null) {
      container.addView(view);
      fragment.onViewCreated(view, null);
    }
  }
}
