// Plain stand-in for the ad SDK's internals (serving no ad): an owner's state, cleared under its own lock.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class px0 {
    public nf0 i;
    public nf0 j;
    public nf0 k;
    public Object l;
    public final List<Object> t = new ArrayList<>();
    public final List<Object> u = new ArrayList<>();
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object h;
    public Object m;
    public Object n;
    public Object o;
    public Object q;
    public Object r;
    public Object s;
}
