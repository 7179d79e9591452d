// Plain stand-in for the ad SDK's internals (serving no ad): an item converted for forwarding.
package com.google.android.gms.internal.ads;

public class u60 {
    public u60(String i, int j) {
    }
}
