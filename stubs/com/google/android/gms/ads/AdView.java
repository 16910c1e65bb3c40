// Stand-in for the ad network's banner view: no ad is served here, so it keeps the query it was asked to load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
  public AdRequest query;

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void loadAd(AdRequest query) {
    this.query = query;
  }
}
