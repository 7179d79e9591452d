/*
 * Chains a step on a go0 result. f passes a non-null result to b.e, then hands c to s90.j together
 * with a millisecond count read from lt.a and the scheduled executor of a.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class oo0 implements r52 {
    public final qo0 a;
    public final e62 b;
    public final m62 c;

    public oo0(qo0 a, e62 b, m62 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final m62 f(Object obj) {
        go0 result = (go0) obj;
        qo0 owner = this.a;
        owner.getClass();
        if (result != null) {
            this.b.e(result);
        }
        long longValue = ((Long) lt.a.d()).longValue();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        ScheduledExecutorService scheduledExecutorService = owner.b;
        return s90.j(this.c, longValue, timeUnit, scheduledExecutorService);
    }
}
