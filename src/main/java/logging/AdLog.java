/*
 * Thin wrappers over android.util.Log that put every ads message under one tag.
 */
package logging;

import android.util.Log;

/** The ads code's log. */
public final class AdLog {
  /**
   * Filtering logcat by this tag shows every message logged here.
   */
  private static final String TAG = "Ads";

  private AdLog() {}

  public static void info(String message) {
    Log.i(TAG, message);
  }

  public static void debug(String message) {
    Log.d(TAG, message);
  }

  public static void warn(String message) {
    Log.w(TAG, message);
  }

  public static void error(String message, Throwable throwable) {
    Log.e(TAG, message, throwable);
  }
}
