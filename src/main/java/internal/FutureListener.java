package internal;

/** Told how an operation ended. */
public interface FutureListener {
  void onAdFailed(Throwable throwable);

  void onOperation(Object value);
}
