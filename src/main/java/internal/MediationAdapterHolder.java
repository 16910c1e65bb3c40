package internal;

/** Holds a mediation adapter. */
public class MediationAdapterHolder {
  public Object adapter;
}
