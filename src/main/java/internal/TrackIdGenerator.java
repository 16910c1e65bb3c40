package internal;

/** Gives tracks new ids in turn, and a format id from the track id. */
public final class TrackIdGenerator {
  private int trackId;

  /**
   * Ids start at 1: the first call moves 0 to 1.
   */
  public void generateNewId() {
    trackId++;
  }

  public int getTrackId() {
    return trackId;
  }

  public String getFormatId() {
    return Integer.toString(trackId);
  }
}
