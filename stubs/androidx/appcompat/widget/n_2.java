// Stand-in for the caption sample writer: hands caption bytes to track outputs.
package androidx.appcompat.widget;

import internal.DataBuffer;
import internal.TrackOutput;

public final class n_2 {
  private n_2() {}

  /** Hands the buffer's caption bytes to each output as one sample at timeUs. */
  public static void g(long timeUs, DataBuffer buffer, TrackOutput[] outputs) {
    for (TrackOutput output : outputs) {
      output.sample(timeUs, buffer.data);
    }
  }
}
