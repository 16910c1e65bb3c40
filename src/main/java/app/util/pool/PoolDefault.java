package app.util.pool;

/** The shared default object that table-reading pools hold. */
public final class PoolDefault {
  /**
   * Static and mutable; every pool shares whatever object is set here.
   */
  public static PoolDefault instance;
}
