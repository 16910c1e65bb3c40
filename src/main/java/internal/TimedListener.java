package internal;

/** Told of a value and when it was posted. */
public interface TimedListener {
  void onTimed(Object value, long elapsedRealtime);
}
