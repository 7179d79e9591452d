// Plain stand-in for the ad SDK's internals (serving no ad): a target that events are forwarded to.
package com.google.android.gms.internal.ads;

public interface st0 {
    void d0(Object event);
}
