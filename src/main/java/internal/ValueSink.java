package internal;

/** Takes values. */
public interface ValueSink {
  void accept(Object value);
}
