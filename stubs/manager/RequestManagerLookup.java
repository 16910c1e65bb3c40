// Stand-in for Glide's request manager retriever: one manager per context, and a tracker of activities.
package manager;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class RequestManagerLookup {
  private final Glide glide;
  public final ActivityTracker activityTracker = new ActivityTracker();

  public RequestManagerLookup(Glide glide) {
    this.glide = glide;
  }

  public RequestManager forContext(Context context) {
    return new RequestManager(glide, context);
  }

  public RequestManager forFragment(Context context, FragmentManager childManager, Fragment fragment, boolean visible) {
    return new RequestManager(glide, context);
  }

  /** Remembers the activity that loads last start from. */
  public static final class ActivityTracker {
    public Activity last;

    public void track(Activity activity) {
      last = activity;
    }
  }
}
