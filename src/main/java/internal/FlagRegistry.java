package internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The flags' current values, which can change while the app runs. */
public final class FlagRegistry {
  public static final FlagRegistry instance = new FlagRegistry();
  /**
   * Any thread may set or read; a null value throws.
   */
  private final Map<Flag<?>, Object> values = new ConcurrentHashMap<>();
  public final Reader reader = new Reader();

  public <T> void set(Flag<T> flag, T value) {
    values.put(flag, value);
  }

  /** Reads a flag's value, or its default. */
  public final class Reader {
    @SuppressWarnings("unchecked")
    public <T> T get(Flag<T> flag) {
      // Read on each call, so a change shows at once.
      return (T) values.getOrDefault(flag, flag.defaultValue);
    }
  }
}
