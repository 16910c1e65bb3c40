package internal;

/** A named runtime flag with its default. */
public final class Flag<T> {
  public final String name;
  public final T defaultValue;

  /**
   * Flags match by identity, so two Flags with one name stay distinct.
   */
  public Flag(String name, T defaultValue) {
    this.name = name;
    this.defaultValue = defaultValue;
  }
}
