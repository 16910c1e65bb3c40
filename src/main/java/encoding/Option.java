package encoding;

import java.security.MessageDigest;

/** One named option with its default and the way its value goes into a digest. */
public final class Option<T> {
  public final String key;
  public final T defaultValue;
  public final DigestUpdater<T> digestUpdater;
  /** The key's bytes, filled in once by Options. */
  public byte[] keyBytes;

  /**
   * keyBytes is left null here, to be filled in later.
   */
  public Option(String key, T defaultValue, DigestUpdater<T> digestUpdater) {
    this.key = key;
    this.defaultValue = defaultValue;
    this.digestUpdater = digestUpdater;
  }

  /** Writes an option's key bytes and value into a digest. */
  public interface DigestUpdater<T> {
    /**
     * Called with the option's own keyBytes alongside the value being digested.
     */
    void update(byte[] keyBytes, T value, MessageDigest messageDigest);
  }
}
