// Stand-in for Glide's RequestBuilder: decodes a model off the main thread and shows it in a view.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import java.io.InputStream;
import java.net.URL;

public class RequestBuilder<T> {
  private final Glide glide;
  private final Context context;
  private Object model;
  private int errorId;
  private DiskCacheStrategy strategy;

  public RequestBuilder(Glide glide, RequestManager manager, Class<T> transcodeClass, Context context) {
    this.glide = glide;
    this.context = context;
  }

  public RequestBuilder<T> load(Object model) {
    this.model = model;
    return this;
  }

  /** The drawable shown when loading fails. */
  public RequestBuilder<T> error(int errorId) {
    this.errorId = errorId;
    return this;
  }

  /** The cache strategy. */
  public RequestBuilder<T> diskCacheStrategy(DiskCacheStrategy strategy) {
    this.strategy = strategy;
    return this;
  }

  /** Loads an android.resource, content or file URI, or an http(s) address, into the view. */
  public void into(ImageView view) {
    Handler main = new Handler(Looper.getMainLooper());
    glide.decoder.execute(() -> {
      // Only AUTOMATIC caches here, in memory and keyed by model, so nothing is cached when no
      // strategy is set, unlike Glide, which caches by default.
      Bitmap bitmap = strategy == DiskCacheStrategy.AUTOMATIC ? glide.memory.get(model) : null;
      if (bitmap == null) {
        bitmap = decode();
        if (bitmap != null && strategy == DiskCacheStrategy.AUTOMATIC) {
          glide.memory.put(model, bitmap);
        }
      }
      Bitmap result = bitmap;
      main.post(() -> {
        if (result != null) {
          view.setImageBitmap(result);
        } else {
          view.setImageResource(errorId);
        }
      });
    });
  }

  private Bitmap decode() {
    String address = String.valueOf(model);
    try (InputStream in = address.startsWith("http")
        ? new URL(address).openStream()
        : context.getContentResolver().openInputStream(Uri.parse(address))) {
      // The image decodes at full size, unlike Glide, which downsamples to the view.
      return BitmapFactory.decodeStream(in);
    } catch (Exception e) {
      return null;
    }
  }
}
