package internal;

/** An ad response's details. */
public class ResponseInfo {
  public String extras;
}
