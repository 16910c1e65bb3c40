/*
 * Holds option values keyed by Option and falls back to each option's default on lookup. It also
 * feeds every entry into a message digest, so a set of options can act as a digest key.
 */
package encoding;

import collection.IndexedMap;
import java.security.MessageDigest;
import util.DefaultIndexedMap;

/** A set of configurable options. */
public final class Options implements DigestKey {
  public final IndexedMap<Option<?>, Object> values = new DefaultIndexedMap<>();

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    // For each entry, the option's key string is encoded with DigestKey.CHARSET once and cached on
    // the Option. The option's own updater then decides how the key bytes and value enter the
    // digest.
    for (int i = 0; i < values.count; i++) {
      Option<?> key = (Option<?>) values.keyAt(i);
      Object value = values.valueAt(i);

      Option.DigestUpdater callback = key.digestUpdater;
      if (key.keyBytes == null) {
        key.keyBytes = key.key.getBytes(DigestKey.CHARSET);
      }
      callback.update(key.keyBytes, value, messageDigest);
    }
  }

  @SuppressWarnings("unchecked")
  public <T> T get(Option<T> option) {
    // Presence decides, not the value: a stored null is returned as null, while an absent option
    // yields its default.
    return values.indexOfKey(option) >= 0 ? (T) values.getOrDefault(option, null) : option.defaultValue;
  }


  public void putAll(Options other) {
    values.putAllFrom(other.values);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      // Two sets are equal exactly when their underlying maps are equal, which keeps equals
      // consistent with hashCode.
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{values=" + values + '}';
  }
}
