// Plain stand-in for the ad SDK's internals (serving no ad): the event that carries a converted item and its source's two names.
package com.google.android.gms.internal.ads;

public class wr0 {
    public wr0(u60 i, String j, String k) {
    }
}
