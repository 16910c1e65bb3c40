package internal;

/** The ads code's runtime flags. */
public final class Flags {
  /**
   * Holds only constants; never constructed.
   */
  private Flags() {}

  /** Whether measurement goes to the first provider. */
  public static final Flag<Boolean> useFirstDelegate = new Flag<>("measurement_use_first_delegate", true);
  /** Clients below this version are shown interstitials without their context. */
  public static final Flag<Integer> showThreshold = new Flag<>("interstitial_show_threshold", 0);
}
