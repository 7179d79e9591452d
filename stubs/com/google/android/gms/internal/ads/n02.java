// Plain stand-in for the ad SDK's internals (serving no ad): a function applied to a value.
package com.google.android.gms.internal.ads;

public interface n02 {
    Object apply(Object obj);
}
