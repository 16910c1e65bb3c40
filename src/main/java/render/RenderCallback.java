package render;

/** Told when an ad's HTML has loaded. */
public interface RenderCallback {
  void onHtmlLoaded(boolean loaded);
}
