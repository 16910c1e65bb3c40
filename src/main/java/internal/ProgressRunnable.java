/*
 * Carries four progress values so they can be delivered later, for example when posted to a
 * Handler, to the listener held in the dispatcher's second field.
 */
package internal;

import ads.Dispatcher;

/** Hands progress to the dispatcher's listener. */
public final class ProgressRunnable implements Runnable {
  private final Dispatcher dispatcher;
  private final int first;
  private final int second;
  private final int third;
  private final float ratio;

  public ProgressRunnable(Dispatcher dispatcher, int first, int second, int third, float ratio) {
    this.dispatcher = dispatcher;
    this.first = first;
    this.second = second;
    this.third = third;
    this.ratio = ratio;
  }

  /**
   * The cast happens only when run, so a dispatcher whose second field is not a ProgressListener
   * fails then with ClassCastException.
   */
  @Override
  public void run() {
    ((ProgressListener) dispatcher.second).onProgress(first, second, third, ratio);
  }
}
