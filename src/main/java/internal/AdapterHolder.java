package internal;

/** Holds an interstitial adapter. */
public class AdapterHolder {
  /**
   * Untyped, so users must cast it to the adapter they expect.
   */
  public Object adapter;
}
