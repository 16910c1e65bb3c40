package app.subscription;

/** Starts the subscribe button's next pulse while the fragment is still added. */
public final class PulseRunnable implements Runnable {
  private final SubscribeFragment fragment;
  private final int delayMillis;

  public PulseRunnable(SubscribeFragment fragment, int delayMillis) {
    this.fragment = fragment;
    this.delayMillis = delayMillis;
  }

  @Override
  public void run() {
    // A posted run can outlive the fragment; once it is removed, no further pulse starts.
    if (fragment.mAdded) {
      fragment.startPulseAnimation(delayMillis);
    }
  }
}
