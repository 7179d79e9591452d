// Plain stand-in for the ad SDK's internals (serving no ad): an item: a text and a count.
package com.google.android.gms.internal.ads;

public class h70 {
    public String i;
    public int j;
}
