package internal;

import java.util.List;

/** The fields of a Format being built. */
public final class FormatBuilder {
  public String id;
  public String mimeType;
  public int flags;
  public String label;
  public int channel;
  /**
   * Null unless set; Format keeps whatever list is here.
   */
  public List<byte[]> initData;
}
