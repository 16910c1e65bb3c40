package runtime;

/** Marks a synthetic constructor; never instantiated. */
public final class ConstructorMarker {
  private ConstructorMarker() {}
}
