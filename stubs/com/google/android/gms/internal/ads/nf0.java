// Plain stand-in for the ad SDK's internals (serving no ad): an object torn down with its owner.
package com.google.android.gms.internal.ads;

public interface nf0 {
    void destroy();
}
