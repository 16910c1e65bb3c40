package internal;

import java.util.Arrays;

/** A key of bytes, equal for equal bytes. */
public final class ByteKey {
  public final byte[] bytes;

  /**
   * The array is held, not copied; changing it alters equality and hash.
   */
  public ByteKey(byte[] bytes) {
    this.bytes = bytes;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ByteKey && Arrays.equals(bytes, ((ByteKey) o).bytes);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(bytes);
  }
}
