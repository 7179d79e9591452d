// Plain stand-in for the ad SDK's internals (serving no ad): the SDK's error log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class sa0 {
    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
