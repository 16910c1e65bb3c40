package internal;

/** A buffer of caption bytes. */
public class DataBuffer {
  /**
   * Null until a caller sets it.
   */
  public byte[] data;
}
