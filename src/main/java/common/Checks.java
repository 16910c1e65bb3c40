package common;

import kotlin.UninitializedPropertyAccessException;

/** Null checks that throw as Kotlin's own do. */
public final class Checks {
  private Checks() {}

  public static void checkNotNullParameter(Object value, String name) {
    if (value == null) {
      throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
    }
  }

  public static void checkNotNullExpressionValue(Object value, String expression) {
    if (value == null) {
      throw new NullPointerException(expression + " must not be null");
    }
  }

  public static void throwUninitializedProperty(String name) {
    throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
  }
}
