// Plain stand-in for the ad SDK's internals (serving no ad): the owner of a px0 state.
package com.google.android.gms.internal.ads;

public class kx0 {
    public Hook k;
    public px0 j;

    /** Told before the owner's state is torn down. */
    public interface Hook {
        void f();
    }
}
