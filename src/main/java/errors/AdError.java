package errors;

/** An ad error: its code, message and domain. */
public class AdError {
  public final int code;
  public final String message;
  public final String domain;

  public AdError(int code, String message, String domain) {
    this.code = code;
    this.message = message;
    this.domain = domain;
  }

  /**
   * Each call makes a new ErrorInfo holding the same three fields.
   */
  public ErrorInfo toErrorInfo() {
    return new ErrorInfo(this);
  }

  /** The error's fields, as handed to callbacks. */
  public static final class ErrorInfo {
    public final int code;
    public final String message;
    public final String domain;

    /**
     * Only code in the errors package can build one, as toErrorInfo does.
     */
    ErrorInfo(AdError error) {
      code = error.code;
      message = error.message;
      domain = error.domain;
    }
  }
}
