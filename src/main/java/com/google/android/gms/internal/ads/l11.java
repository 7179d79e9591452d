/*
 * Forwards three callbacks to the yr0 held in i through its d0 method. The constructor copies an
 * h70 and two strings out of the given yq1, so they stay fixed for every call.
 */
package com.google.android.gms.internal.ads;

import javax.annotation.ParametersAreNonnullByDefault;

public final class l11 implements dy {
    public final yr0 i;
    public final h70 j;
    public final String k;
    public final String l;

    public l11(yr0 sink, yq1 source) {
        this.i = sink;
        this.j = source.l;
        this.k = source.j;
        this.l = source.k;
    }

    @Override
    @ParametersAreNonnullByDefault
    public final void H(h70 item) {
        // The h70 taken in the constructor, when set, replaces the argument; with neither, the u60
        // gets an empty string and 1.
        h70 preset = this.j;
        if (preset != null) {
            item = preset;
        }
        String str = "";
        int i = 1;
        if (item != null) {
            str = item.i;
            i = item.j;
        }
        u60 converted = new u60(str, i);
        st0 target = this.i;
        target.getClass();
        target.d0(new wr0(converted, this.k, this.l));
    }

    @Override
    public final void c() {
        ta0 event = ta0.j;
        st0 target = this.i;
        target.d0(event);
    }

    @Override
    public final void d() {
        z72 event = z72.j;
        st0 target = this.i;
        target.d0(event);
    }
}
