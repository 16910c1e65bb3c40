/*
 * Immutable media format whose fields are taken from a FormatBuilder at construction.
 */
package internal;

import java.util.List;

/** A media format. */
public final class Format {
  public final String id;
  public final String mimeType;
  public final int flags;
  public final String label;
  public final int channel;
  public final List<byte[]> initData;

  public Format(FormatBuilder builder) {
    id = builder.id;
    mimeType = builder.mimeType;
    flags = builder.flags;
    label = builder.label;
    channel = builder.channel;
    // The list is shared, not copied, so later changes to it show through this Format.
    initData = builder.initData;
  }
}
