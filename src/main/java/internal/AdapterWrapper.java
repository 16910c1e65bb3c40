package internal;

import wrapper.WrappedObject;

/** Wraps an interstitial adapter's delegate. */
public class AdapterWrapper {
  public Delegate delegate;
  public boolean immersive;

  /** Prepares the adapter before it is shown. */
  public void prepare(boolean immersive) {
    // Only records the flag; the delegate is neither called nor checked here.
    this.immersive = immersive;
  }

  /** Shows the ad. */
  public interface Delegate {
    void show() throws Throwable;

    void showWithContext(WrappedObject context) throws Throwable;
  }
}
