package ads;

/** Reports ad urls. */
public interface Listener {
  /**
   * Called once with each ad url to report.
   */
  void reportUrl(String url);
}
