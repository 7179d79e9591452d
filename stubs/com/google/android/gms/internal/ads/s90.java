// Plain stand-in for the ad SDK's internals (serving no ad): future helpers.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class s90 {
    /** Hands next on once delay has passed on executor; the result stands for that later step. */
    public static m62 j(m62 next, long delay, TimeUnit unit, ScheduledExecutorService executor) {
        executor.schedule(() -> next, delay, unit);
        return new m62();
    }
}
