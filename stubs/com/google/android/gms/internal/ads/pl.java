// Plain stand-in for the ad SDK's internals (serving no ad): a listener told of an event kind.
package com.google.android.gms.internal.ads;

public interface pl {
    void c(int kind);
}
