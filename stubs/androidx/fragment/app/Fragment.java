// Stand-in for androidx's Fragment (the served AAR can't be built here), with the members the app uses.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
  /** Layout id that the default onCreateView inflates. */
  public int mContentLayoutId;
  public Bundle mArguments;
  /** The fragment's view. */
  public View mView;
  /** Host activity, null while detached. */
  public FragmentActivity mHost;
  public boolean mAdded;
  public boolean mHidden;
  private FragmentManager children;

  public void onCreate(Bundle savedInstanceState) {}

  /**
   * No check here; androidx throws if the fragment is added and its state already saved.
   */
  public void setArguments(Bundle args) {
    mArguments = args;
  }

  public Context getContext() {
    return mHost;
  }

  public FragmentActivity getActivity() {
    return mHost;
  }

  /** The activity, or throws while detached. */
  public FragmentActivity requireActivity() {
    if (mHost == null) {
      throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
    }
    return mHost;
  }

  /** The context, or throws while detached. */
  public Context requireContext() {
    return requireActivity();
  }

  /** The child FragmentManager. */
  public FragmentManager getChildFragmentManager() {
    if (children == null) {
      children = new FragmentManager(requireActivity());
    }
    return children;
  }

  public final String getString(int resId) {
    return requireContext().getString(resId);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return mContentLayoutId != 0 ? inflater.inflate(mContentLayoutId, container, false) : null;
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {}
}
