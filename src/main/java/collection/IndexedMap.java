/*
 * Keeps key-value pairs in insertion order in two parallel arrays, so entry i is keys[i] with
 * vals[i]. Lookups scan with Objects.equals, so null keys and values work and each lookup takes
 * time proportional to count. put overwrites in place or appends, growing both arrays together;
 * equals and hashCode ignore order.
 */
package collection;

import java.util.Arrays;
import java.util.Objects;

/** An ordered map kept in two parallel arrays, readable by index in the order keys were put. */
public class IndexedMap<K, V> {
  public int count;
  private Object[] keys = new Object[4];
  private Object[] vals = new Object[4];

  /**
   * Checks no bound against count: an index from count up to the array length returns null instead
   * of throwing.
   */
  @SuppressWarnings("unchecked")
  public K keyAt(int index) {
    return (K) keys[index];
  }

  @SuppressWarnings("unchecked")
  public V valueAt(int index) {
    return (V) vals[index];
  }

  public int indexOfKey(Object key) {
    for (int i = 0; i < count; i++) {
      if (Objects.equals(keys[i], key)) {
        return i;
      }
    }
    return -1;
  }

  public V getOrDefault(Object key, V defaultValue) {
    int index = indexOfKey(key);
    // A key mapped to null returns null, not the default.
    return index >= 0 ? valueAt(index) : defaultValue;
  }

  /** Replaces the value of a present key in its place, or appends a new entry. */
  public V put(K key, V value) {
    int index = indexOfKey(key);
    if (index >= 0) {
      V old = valueAt(index);
      vals[index] = value;
      return old;
    }
    // Doubling when full: the fifth put grows both arrays from 4 to 8 slots, the ninth to 16.
    if (count == keys.length) {
      keys = Arrays.copyOf(keys, count * 2);
      vals = Arrays.copyOf(vals, count * 2);
    }
    keys[count] = key;
    vals[count++] = value;
    return null;
  }

  /**
   * Goes through put, so keys already here keep their position and take the other map's value.
   */
  public void putAllFrom(IndexedMap<? extends K, ? extends V> other) {
    for (int i = 0; i < other.count; i++) {
      put(other.keyAt(i), other.valueAt(i));
    }
  }

  /** Equal when both hold the same entries, in any order. */
  @Override
  public boolean equals(Object o) {
    // With equal counts and unique keys, finding every key of this map in the other proves the key
    // sets equal.
    if (!(o instanceof IndexedMap) || ((IndexedMap<?, ?>) o).count != count) {
      return false;
    }
    IndexedMap<?, ?> other = (IndexedMap<?, ?>) o;
    for (int i = 0; i < count; i++) {
      int index = other.indexOfKey(keys[i]);
      if (index < 0 || !Objects.equals(vals[i], other.valueAt(index))) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    int hash = 0;
    for (int i = 0; i < count; i++) {
      // Summing keeps the hash independent of order, as equals is.
      hash += Objects.hashCode(keys[i]) ^ Objects.hashCode(vals[i]);
    }
    return hash;
  }

  @Override
  public String toString() {
    StringBuilder text = new StringBuilder("{");
    for (int i = 0; i < count; i++) {
      text.append(i > 0 ? ", " : "").append(keys[i]).append('=').append(vals[i]);
    }
    return text.append('}').toString();
  }
}
