package internal;

/** An ad could not be shown. */
public class PresentationException extends Exception {
  public PresentationException(Throwable cause) {
    // Per Throwable, the message becomes the cause's toString.
    super(cause);
  }
}
