// Plain stand-in for the ad SDK's internals (serving no ad): a result: a value and a code.
package com.google.android.gms.internal.ads;

public class nl1 {
    public nl1(Object i, int j) {
    }
}
