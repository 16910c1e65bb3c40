// Stand-in for the ad network's ad request and its builder.
package request;

public final class AdQuery {
  public AdQuery(Builder builder) {}

  public static final class Builder {}
}
