// Plain stand-in for the ad SDK's internals (serving no ad): a fixed event.
package com.google.android.gms.internal.ads;

public final class ta0 {
    public static final ta0 j = new ta0();
}
