package internal;

/** The data of a load event. */
public class LoadData {
  public int type;
}
