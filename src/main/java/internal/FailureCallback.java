package internal;

import android.os.RemoteException;
import errors.AdError;

/** Told that a load failed. */
public interface FailureCallback {
  /**
   * May throw RemoteException, which callers must handle.
   */
  void onFailure(AdError.ErrorInfo info) throws RemoteException;
}
