package wrapper;

/** An object handed across the ads code wrapped. */
public interface WrappedObject {}
