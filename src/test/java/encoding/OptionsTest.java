/*
 * Tests Options, a map from Option keys to values where get falls back to the option's default
 * when no value is stored. putAll copies entries into another map. Equality and hashCode ignore
 * insertion order, but updateDigest feeds entries in insertion order.
 */
package encoding;

import static org.junit.Assert.*;

import java.security.MessageDigest;
import java.util.Arrays;
import org.junit.Test;

public class OptionsTest {
  /**
   * Writes the key bytes and then the value's low byte, so 5 writes 5. A null value writes -1.
   */
  private static final Option.DigestUpdater<Integer> INT =
      (key, value, digest) -> {
        digest.update(key);
        digest.update(value == null ? -1 : value.byteValue());
      };
  private final Option<Integer> width = new Option<>("width", 10, INT);
  private final Option<Integer> height = new Option<>("height", 20, INT);

  /**
   * Takes alternating Option and value arguments and stores them directly in values. An odd count
   * throws on the missing value.
   */
  private static Options of(Object... entries) {
    Options options = new Options();
    for (int i = 0; i < entries.length; i += 2) {
      options.values.put((Option<?>) entries[i], entries[i + 1]);
    }
    return options;
  }

  private static byte[] digest(Options options) throws Exception {
    MessageDigest digest = MessageDigest.getInstance("SHA-256");
    options.updateDigest(digest);
    return digest.digest();
  }

  @Test
  public void fillReadMergeCompareAndDigest() throws Exception {
    Options first = of(width, 5);
    Options merged = of(height, 7);
    merged.putAll(first);
    assertEquals(Integer.valueOf(7), merged.get(height));
    assertEquals(Integer.valueOf(5), merged.get(width));
    // first has no height entry, so get returns the default of 20.
    assertEquals(Integer.valueOf(20), first.get(height));
    assertEquals(of(width, 5, height, 7), merged);
    assertEquals(of(width, 5, height, 7).hashCode(), merged.hashCode());
    assertNotEquals(of(width, 6, height, 7), merged);
    assertArrayEquals(digest(of(height, 7, width, 5)), digest(merged));
    assertArrayEquals("width".getBytes(DigestKey.CHARSET), width.keyBytes);
  }

  @Test
  public void digestDependsOnOrder() throws Exception {
    assertFalse(Arrays.equals(digest(of(width, 5, height, 7)), digest(of(height, 7, width, 5))));
  }

  @Test
  public void storedNullStaysNullWhileAbsentGivesDefault() {
    // A stored null is returned as null and does not fall back to the default of 10.
    Options options = of(width, null);
    assertNull(options.get(width));
    assertEquals(Integer.valueOf(20), options.get(height));
  }
}
