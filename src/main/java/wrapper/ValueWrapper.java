/*
 * Boxes any value as a WrappedObject so it can pass through interfaces that take one.
 */
package wrapper;

/** Wraps a value. */
public final class ValueWrapper<T> implements WrappedObject {
  public final T value;

  public ValueWrapper(T value) {
    this.value = value;
  }
}
