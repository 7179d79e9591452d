// Plain stand-in for the ad SDK's internals (serving no ad): an event source: a preset item and two names.
package com.google.android.gms.internal.ads;

public class yq1 {
    public h70 l;
    public String j;
    public String k;
}
