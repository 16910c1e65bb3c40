// Stand-in for the ad service's url pinger: an HTTP GET off the main thread.
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlPinger {
  public static void ping(Context context, String name, String url) {
    new Thread(() -> {
      try {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("User-Agent", name);
        connection.getResponseCode();
        connection.disconnect();
      } catch (Exception e) {
        // A failed ping is dropped.
      }
    }).start();
  }
}
