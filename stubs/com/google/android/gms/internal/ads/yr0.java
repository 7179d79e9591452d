// Plain stand-in for the ad SDK's internals (serving no ad): a sink that keeps the events it receives.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class yr0 implements st0 {
    public final List<Object> events = new ArrayList<>();

    @Override
    public void d0(Object event) {
        events.add(event);
    }
}
