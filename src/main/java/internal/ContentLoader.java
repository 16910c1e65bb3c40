package internal;

/** Loads content for its target. */
public class ContentLoader {
  /**
   * Untyped; it must be cast before use.
   */
  public Object target;
}
