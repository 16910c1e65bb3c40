/*
 * Three ways to tell a mediation client of a failure, each able to throw RemoteException.
 */
package internal;

import android.os.RemoteException;
import errors.AdError;

/** Told that a mediation ad failed. */
public interface MediationCallback {
  void onAdFailedWithError(AdError.ErrorInfo info) throws RemoteException;

  void onAdFailedWithMessage(int code, String message) throws RemoteException;

  void onAdFailedWithCode(int code) throws RemoteException;
}
