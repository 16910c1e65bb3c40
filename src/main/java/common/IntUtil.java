package common;

/** Integer helpers. */
public final class IntUtil {
  private IntUtil() {}

  /** numerator / denominator, rounded up. */
  public static int ceilDivide(int numerator, int denominator) {
    // For 7 and 2: (7 + 2 - 1) / 2 = 4.
    return (numerator + denominator - 1) / denominator;
  }
}
