// Stand-in for the ad service's ad owner, which only passes through.
package com.google.android.gms.internal.ads;

public class q3_2 {}
