package internal;

/** Takes a track's format and samples. */
public interface TrackOutput {
  void format(Format format);

  void sample(long timeUs, byte[] data);
}
