// Plain stand-in for the ad SDK's internals (serving no ad): a task run on the main thread or on its executor.
package com.google.android.gms.internal.ads;

public abstract class ho1 {
    public ma0 i;

    public abstract void s4(int kind);
}
