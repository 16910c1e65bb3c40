// Stand-in for the ad service's custom event adapter, which only passes through.
package com.google.android.gms.ads.mediation.customevent;

public class CustomEventAdapter {}
