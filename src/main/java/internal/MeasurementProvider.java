/*
 * Contract for an ad measurement provider, covering availability and version checks, session
 * creation for a WebView with or without a vendor, starting and registering a session, and
 * attaching or detaching views.
 */
package internal;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import com.google.android.gms.internal.ads.x0_2;
import com.google.android.gms.internal.ads.y0_2;
import wrapper.WrappedObject;

/** Measures ad sessions. */
public interface MeasurementProvider {
  void attachView(WrappedObject session, View view);

  /**
   * Returns the WrappedObject session handle that the other session methods take.
   */
  WrappedObject createAdSession(String sessionName, WebView webView, String text, String kind, String url, y0_2 y0Value, x0_2 x0Value, String extra);

  WrappedObject createAdSessionWithVendor(String sessionName, WebView webView, String text, String kind, String url, String vendor, y0_2 y0Value, x0_2 x0Value, String extra);

  void detachView(WrappedObject session, View view);

  String getVersion(Context context);

  boolean isAvailable(Context context);

  void registerView(WrappedObject session);

  void startSession(WrappedObject session);
}
