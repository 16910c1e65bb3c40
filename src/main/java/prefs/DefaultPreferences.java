/*
 * Hands every caller the same default SharedPreferences, so a flag such as "subRep" written in one
 * place is read back in another.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's default SharedPreferences. */
public final class DefaultPreferences {
  private DefaultPreferences() {}

  public static SharedPreferences get(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context);
  }
}
