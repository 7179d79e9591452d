// Plain stand-in for the ad SDK's internals (serving no ad): the owner of a scheduling executor.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ScheduledExecutorService;

public class qo0 {
    public ScheduledExecutorService b;
}
