// Stand-in for the caption sample writer: hands caption bytes to track outputs.
package com.google.android.gms.internal.ads;

import internal.DataBuffer;
import internal.TrackOutput;

public final class CeaUtil {
  private CeaUtil() {}

  /** Hands the buffer's caption bytes to each output as one sample at timeUs. */
  public static void consume(long timeUs, DataBuffer buffer, TrackOutput[] outputs) {
    for (TrackOutput output : outputs) {
      output.sample(timeUs, buffer.data);
    }
  }
}
