package internal;

/** Takes results. */
public interface EventSink {
  void onResult(Object value);
}
