// Stand-in for the ad service's report request: what the report is built from and sent to.
package com.google.android.gms.internal.ads;

import internal.Reporter;
import internal.RequestInfo;
import internal.ResponseInfo;
import internal.UrlBuilder;

public class ReportRequest {
  public RequestInfo requestInfo;
  public ResponseInfo responseInfo;
  public UrlBuilder urlBuilder;
  public Reporter reporter;
}
