package app.mod.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Next: shows the following install step, or at the last step opens the mod's download address. */
public final class NextClickListener implements View.OnClickListener {
  private final ModDetailFragment fragment;

  public NextClickListener(ModDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    // Stages count from 0; at 5 or beyond the steps end and the download address opens in a
    // viewer.
    if (fragment.stage >= 5) {
      fragment.requireActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.mod.download.toString())));
    } else {
      fragment.requireActivity().getSupportFragmentManager().show(android.R.id.content,
          ModDetailFragment.companion.newInstance(fragment.mod, fragment.stage + 1));
    }
  }
}
