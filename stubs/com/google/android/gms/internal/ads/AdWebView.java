// Stand-in for the ad service's ad web view: message handlers registered by name.
package com.google.android.gms.internal.ads;

import internal.MessageHandler;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdWebView {
  public final Map<String, MessageHandler> handlers = new ConcurrentHashMap<>();

  public void registerHandler(String name, MessageHandler handler) {
    handlers.put(name, handler);
  }
}
