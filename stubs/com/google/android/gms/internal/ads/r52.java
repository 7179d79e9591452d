// Plain stand-in for the ad SDK's internals (serving no ad): a step that turns a value into a later result.
package com.google.android.gms.internal.ads;

public interface r52 {
    m62 f(Object obj);
}
