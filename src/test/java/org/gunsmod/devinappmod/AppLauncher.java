/*
 * Drives the app in Robolectric with native graphics. Each step ends in show, which renders the
 * whole window into a numbered PNG. show then prints every visible text, the latest toast and each
 * activity started since the previous step.
 */
package org.gunsmod.devinappmod;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start: runs MainActivity as the device would, waits out the splash, then taps each view
 * id named in -Dtaps, saving a PNG of the screen under target/screens/ and printing what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
  /**
   * Counts screenshots so that files are numbered 1.png, 2.png and so on in step order.
   */
  private int shot;

  @Test
  public void start() throws Exception {
    Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Frames come as the clock is advanced, not at once: the paywall's pulse never ends.
    ShadowChoreographer.setPaused(true);
    show(activity, "start");
    settle(MainActivity.SPLASH_MILLIS);
    show(activity, "after the splash");
    // An unset property splits to one empty name, which the loop skips.
    for (String tap : System.getProperty("taps", "").split(",")) {
      if (tap.isEmpty()) {
        continue;
      }
      int id = activity.getResources().getIdentifier(tap, "id", activity.getPackageName());
      View view = activity.findViewById(id);
      // A name that matches no view on the current screen is reported and passed over.
      if (view == null) {
        System.out.println("no view " + tap + " on this screen");
        continue;
      }
      view.performClick();
      settle(100);
      show(activity, "tap " + tap);
    }
  }

  /** Advances the main looper by a bounded time, letting background image loads finish. */
  private static void settle(long millis) throws InterruptedException {
    // The first idle runs main-thread work due within millis. The real sleep gives background
    // threads time to post results. The final idle delivers those posted results.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
  }

  private void show(Activity activity, String step) throws Exception {
    View root = activity.getWindow().getDecorView();
    // Sized from the decor view, so the window must already be laid out with a nonzero width and
    // height.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File file = new File("target/screens/" + (++shot) + ".png");
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("== " + step + " (" + file + ")");
    printTexts(root);
    System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    // Drains every queued start, so each opened activity or address is printed once.
    for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
      System.out.println("opened: " + (intent.getData() != null ? intent.getData() : intent.getComponent()));
    }
  }

  /**
   * Walks the tree depth-first and skips any subtree that is not visible. Buttons are TextViews,
   * so their labels print too.
   */
  private static void printTexts(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("text: " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
