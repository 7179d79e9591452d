// Plain stand-in for the ad SDK's internals (serving no ad): a setting; a holds the follow-up delay in milliseconds, 0 here.
package com.google.android.gms.internal.ads;

public final class lt {
    public static final lt a = new lt();

    public Object d() {
        return 0L;
    }
}
