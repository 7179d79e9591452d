// Plain stand-in for the ad SDK's internals (serving no ad): future helpers.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class s90 {
    /** A result that becomes next once delay has passed on executor. */
    public static m62 j(m62 next, long delay, TimeUnit unit, ScheduledExecutorService executor) {
        return new m62(executor.schedule(() -> next, delay, unit));
    }
}
