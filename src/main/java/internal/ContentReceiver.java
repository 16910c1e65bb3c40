/*
 * One-method callback that takes an i0_2 request object.
 */
package internal;

import com.google.android.gms.internal.ads.i0_2;

/** Receives requested content. */
public interface ContentReceiver {
  void receive(i0_2 request);
}
