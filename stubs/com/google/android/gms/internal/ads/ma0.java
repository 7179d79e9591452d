// Plain stand-in for the ad SDK's internals (serving no ad): the SDK's utilities, here only its executor.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public interface ma0 {
    Executor a();
}
