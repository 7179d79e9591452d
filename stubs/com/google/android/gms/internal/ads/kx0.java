// Plain stand-in for the ad SDK's internals (serving no ad): the owner of a px0 state.
package com.google.android.gms.internal.ads;

public class kx0 {
    public final Hook k;
    public final px0 j;

    public kx0(Hook k, px0 j) {
        this.k = k;
        this.j = j;
    }

    /** Told before the owner's state is torn down. */
    public interface Hook {
        void f();
    }
}
