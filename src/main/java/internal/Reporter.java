package internal;

/** Reports a url. */
public interface Reporter {
  void report(String url);
}
