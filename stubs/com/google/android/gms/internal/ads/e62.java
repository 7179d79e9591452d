// Plain stand-in for the ad SDK's internals (serving no ad): a receiver a result is passed on to.
package com.google.android.gms.internal.ads;

public interface e62 {
    void e(Object result);
}
