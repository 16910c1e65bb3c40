// Stand-in for the ad service's session value, which only passes through.
package com.google.android.gms.internal.ads;

public class x0_2 {}
