// Plain stand-in for the ad SDK's internals (serving no ad): a result that is ready later.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Future;

public class m62 {
    public final Future<?> pending;

    public m62(Future<?> pending) {
        this.pending = pending;
    }
}
