// Stand-in for the ad service's content request, which only passes through.
package com.google.android.gms.internal.ads;

public class i0_2 {}
