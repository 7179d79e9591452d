// Plain stand-in for the ad SDK's internals (serving no ad): an item converted for forwarding.
package com.google.android.gms.internal.ads;

public class u60 {
    public final String i;
    public final int j;

    public u60(String i, int j) {
        this.i = i;
        this.j = j;
    }
}
