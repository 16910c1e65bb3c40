package internal;

/** An adapter failed. */
public class AdapterException extends Exception {
  public AdapterException(Throwable cause) {
    // Per Throwable, the message becomes the cause's toString.
    super(cause);
  }
}
