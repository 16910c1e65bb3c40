package internal;

/** Tracks whether a pending load has settled. */
public class PendingTracker {
  /**
   * Volatile, so a write on one thread is seen by readers on others.
   */
  public volatile boolean done;

  public static void markDone(PendingTracker tracker) {
    tracker.done = true;
  }
}
