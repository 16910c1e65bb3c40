/*
 * Handles the paywall's two secondary links, choosing between them by the action number given at
 * construction.
 */
package app.subscription;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import org.gunmod.devinappmod.R;
import org.gunsmod.devinappmod.MainActivity;

/** Action 0 leaves the paywall for the mod screen; action 1 opens the privacy policy. */
public final class DeclineOrPrivacyClickListener implements View.OnClickListener {
  private final SubscribeFragment fragment;
  private final int action;

  public DeclineOrPrivacyClickListener(SubscribeFragment fragment, int action) {
    this.fragment = fragment;
    this.action = action;
  }

  @Override
  public void onClick(View view) {
    // Only 1 opens the policy; 0 and any other value leave the paywall, which needs the host
    // activity to be MainActivity or the cast fails.
    if (action == 1) {
      // requireActivity throws IllegalStateException if the fragment is not attached.
      fragment.requireActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.privacy_url))));
    } else {
      ((MainActivity) fragment.requireActivity()).showMod();
    }
  }
}
