package internal;

/** Told when a contract is released. */
public interface ReleaseCallback {
  void onContractReleased();
}
