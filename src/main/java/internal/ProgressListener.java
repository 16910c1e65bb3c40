package internal;

/** Told of progress. */
public interface ProgressListener {
  void onProgress(int first, int second, int third, float ratio);
}
