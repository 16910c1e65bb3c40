package internal;

import ads.Dispatcher;

/** Hands a value and its posting time to the dispatcher's listener. */
public final class TimedRunnable implements Runnable {
  private final Dispatcher dispatcher;
  private final Object value;
  private final long elapsedRealtime;

  public TimedRunnable(Dispatcher dispatcher, Object value, long elapsedRealtime) {
    this.dispatcher = dispatcher;
    this.value = value;
    this.elapsedRealtime = elapsedRealtime;
  }

  /**
   * dispatcher.second must be a TimedListener when this runs, or the cast throws.
   */
  @Override
  public void run() {
    ((TimedListener) dispatcher.second).onTimed(value, elapsedRealtime);
  }
}
