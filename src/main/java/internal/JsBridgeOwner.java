package internal;

import java.util.Map;

/** Owns the bridge to an ad's JavaScript. */
public class JsBridgeOwner {
  public Bridge bridge;

  /** Sends messages to the ad's JavaScript. */
  public interface Bridge {
    void sendMessage(String name, Map<String, ?> message);
  }
}
