// Stand-in for the Glide image loader: one shared instance with its request manager retriever and memory cache.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import com.bumptech.glide.manager.RequestManagerRetriever;

public final class Glide {
  private static Glide instance;
  public final RequestManagerRetriever requestManagerRetriever;
  final ExecutorService decoder = Executors.newSingleThreadExecutor();
  final Map<Object, Bitmap> memory = new ConcurrentHashMap<>();

  private Glide() {
    requestManagerRetriever = new RequestManagerRetriever(this);
  }

  /**
   * Ignores context, unlike Glide, which initializes with it.
   */
  public static synchronized Glide get(Context context) {
    if (instance == null) {
      instance = new Glide();
    }
    return instance;
  }
}
