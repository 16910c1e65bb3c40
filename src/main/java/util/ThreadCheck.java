package util;

import android.os.Looper;

/** Thread checks. */
public final class ThreadCheck {
  private ThreadCheck() {}

  public static boolean isOnBackgroundThread() {
    // A thread with no looper gets null from myLooper and so also counts as background.
    return Looper.myLooper() != Looper.getMainLooper();
  }
}
