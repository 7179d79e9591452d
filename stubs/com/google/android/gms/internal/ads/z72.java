// Plain stand-in for the ad SDK's internals (serving no ad): a fixed event.
package com.google.android.gms.internal.ads;

public final class z72 {
    public static final z72 j = new z72();
}
