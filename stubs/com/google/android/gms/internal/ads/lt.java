// Plain stand-in for the ad SDK's internals (serving no ad): a setting; a holds the follow-up delay in milliseconds.
package com.google.android.gms.internal.ads;

public final class lt {
    public static final lt a = new lt(0L);

    public volatile Object value;

    public lt(Object value) {
        this.value = value;
    }

    public Object d() {
        return value;
    }
}
