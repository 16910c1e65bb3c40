package internal;

/** Makes track outputs. */
public interface TrackOutputFactory {
  TrackOutput track(int id, int type);
}
