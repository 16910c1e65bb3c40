package internal;

/** Loads interstitials for a client. */
public class InterstitialLoader {
  public ClientInfo clientInfo;

  /** The client's details. */
  public static class ClientInfo {
    /**
     * Below the showThreshold flag, interstitials are shown without context.
     */
    public int version;
  }
}
