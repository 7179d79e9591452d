// Plain stand-in for the ad SDK's internals (serving no ad): an event sink.
package com.google.android.gms.internal.ads;

public interface dy {
    void H(h70 item);

    void c();

    void d();
}
