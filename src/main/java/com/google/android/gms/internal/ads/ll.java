/*
 * Runs one of three actions chosen by i, casting j to the type that action needs. With 0 it calls
 * c(3) on a pl. With 1 it calls f on the kx0's k; then, holding the px0's lock, it destroys each
 * nf0 slot that is set and clears that slot, the two collections and the other references. With
 * any other value it calls s4(5) on the ho1 directly on the main thread, and otherwise runs it
 * through a DispatchRunnable on the executor from i.a().
 */
package com.google.android.gms.internal.ads;

import android.os.Looper;

import adsclient.ClientRegistry;
import adstasks.DispatchRunnable;

public final class ll implements Runnable {
    public final int i;
    public final Object j;

    public ll(int i, Object obj) {
        this.i = i;
        this.j = obj;
    }

    @Override
    public final void run() {
        // j must have the type that matches i, or the cast throws ClassCastException.
        switch (this.i) {
            case 0:
                ((pl) this.j).c(3);
                return;
            case 1:
                kx0 owner = (kx0) this.j;
                owner.k.f();
                px0 state = owner.j;
                // Each slot is nulled after destroy, so a second run does not destroy the same
                // object twice.
                synchronized (state) {
                    nf0 first = state.i;
                    if (first != null) {
                        first.destroy();
                        state.i = null;
                    }
                    nf0 second = state.j;
                    if (second != null) {
                        second.destroy();
                        state.j = null;
                    }
                    nf0 third = state.k;
                    if (third != null) {
                        third.destroy();
                        state.k = null;
                    }
                    state.l = null;
                    state.t.clear();
                    state.u.clear();
                    state.b = null;
                    state.c = null;
                    state.d = null;
                    state.e = null;
                    state.h = null;
                    state.m = null;
                    state.n = null;
                    state.o = null;
                    state.q = null;
                    state.r = null;
                    state.s = null;
                }
                return;
            default:
                ho1 task = (ho1) this.j;
                task.getClass();
                ma0 util = ClientRegistry.instance.util;
                // run directly on the main thread, otherwise hand over to the executor
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    task.s4(5);
                    return;
                } else {
                    task.i.a().execute(new DispatchRunnable(5, task));
                    return;
                }
        }
    }
}
