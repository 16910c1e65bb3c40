package internal;

/** A data source with the key and length of its bytes. */
public final class WrappedDataSource implements DataSource {
  public final ByteKey key;
  public final int length;
  public final DataSource source;

  /**
   * length is not checked against the key's byte count.
   */
  public WrappedDataSource(ByteKey key, int length, DataSource source) {
    this.key = key;
    this.length = length;
    this.source = source;
  }
}
