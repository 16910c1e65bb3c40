// Stand-in for androidx's Fragment (the served AAR can't be built here), with the members the app uses.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
  /** Layout id that the default onCreateView inflates. */
  public int V;
  /** Arguments. */
  public Bundle f_3;
  /** The fragment's view. */
  public View J;
  /** Host activity, null while detached. */
  public FragmentActivity s;
  /** Added. */
  public boolean k;
  /** Hidden. */
  public boolean D;
  private FragmentManager children;

  /** onCreate. */
  public void H(Bundle savedInstanceState) {}

  /** Sets the arguments. */
  public void d0(Bundle args) {
    f_3 = args;
  }

  public Context k() {
    return s;
  }

  public FragmentActivity g() {
    return s;
  }

  /** The activity, or throws while detached. */
  public FragmentActivity X() {
    if (s == null) {
      throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
    }
    return s;
  }

  /** The context, or throws while detached. */
  public Context x() {
    return X();
  }

  /** The child FragmentManager. */
  public FragmentManager j() {
    if (children == null) {
      children = new FragmentManager(X());
    }
    return children;
  }

  public final String getString(int resId) {
    return x().getString(resId);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return V != 0 ? inflater.inflate(V, container, false) : null;
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {}
}
