// Stand-in for Glide's request manager retriever: one manager per context, and a waiter that notes the activity.
package com.bumptech.glide.manager;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class RequestManagerRetriever {
  private final Glide glide;
  public final FrameWaiter frameWaiter = new FrameWaiter();

  public RequestManagerRetriever(Glide glide) {
    this.glide = glide;
  }

  /**
   * Returns a new manager each call, unlike Glide, which reuses one per context.
   */
  public RequestManager get(Context context) {
    return new RequestManager(glide, context);
  }

  public RequestManager supportFragmentGet(Context context, FragmentManager childManager, Fragment fragment, boolean visible) {
    return new RequestManager(glide, context);
  }

  /** Remembers the activity that loads last start from. */
  public static final class FrameWaiter {
    public Activity last;

    public void registerSelf(Activity activity) {
      last = activity;
    }
  }
}
