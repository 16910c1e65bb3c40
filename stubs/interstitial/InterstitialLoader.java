// Stand-in for the ad network's interstitial ad: no ad is served here, so every load answers, on the
// main thread, that none came.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import request.AdQuery;

public class InterstitialLoader {
  /** The ad unit ids asked for, in order. */
  public static final List<String> requests = new ArrayList<>();
  public Activity shownIn;

  public void show(Activity activity) {
    shownIn = activity;
  }

  public static void load(Context context, String unitId, AdQuery query, Callback callback) {
    requests.add(unitId);
    new Handler(Looper.getMainLooper()).post(() -> callback.onFailed("no ad served"));
  }

  /** The answer to a load. */
  public interface Callback {
    void onLoaded(InterstitialLoader ad);

    void onFailed(String message);
  }
}
