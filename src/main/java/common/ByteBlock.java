package common;

/** A pooled block of bytes. */
public final class ByteBlock {
  public final byte[] data;

  public ByteBlock(byte[] data) {
    // The array is held, not copied, so later writes to it show here.
    this.data = data;
  }
}
