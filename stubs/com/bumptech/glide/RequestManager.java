// Stand-in for Glide's RequestManager: the loader and context that requests start from.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
  public final Glide a;
  public final Context b;

  public RequestManager(Glide glide, Context context) {
    a = glide;
    b = context;
  }
}
