// Plain stand-in for the ad SDK's internals (serving no ad): the sink events are forwarded to; it keeps none.
package com.google.android.gms.internal.ads;

public class yr0 implements st0 {
    @Override
    public void d0(Object event) {
    }
}
