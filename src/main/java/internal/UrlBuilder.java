package internal;

/** Builds a report url. */
public interface UrlBuilder {
  String build(RequestInfo request, ResponseInfo response, boolean cached, String url, String body, String extras);
}
