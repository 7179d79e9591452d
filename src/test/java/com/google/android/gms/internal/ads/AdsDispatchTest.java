package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adstasks.DispatchRunnable;

@RunWith(RobolectricTestRunner.class)
public class AdsDispatchTest {
    private final List<Object> calls = new ArrayList<>();

    @Test
    public void kindZeroNotifiesThree() {
        new ll(0, (pl) calls::add).run();
        assertEquals(List.of(3), calls);
    }

    @Test
    public void kindOneWarnsOwnerThenTearsDownStateUnderItsLock() {
        px0 state = new px0();
        nf0 part = () -> calls.add(Thread.holdsLock(state) ? "destroyed locked" : "destroyed unlocked");
        state.i = part;
        state.k = part;
        state.b = "b";
        state.t.add("t");
        new ll(1, new kx0(() -> calls.add(Thread.holdsLock(state) ? "warned locked" : "warned"), state)).run();
        assertEquals(List.of("warned", "destroyed locked", "destroyed locked"), calls);
        assertNull(state.i);
        assertNull(state.k);
        assertNull(state.b);
        assertTrue(state.t.isEmpty());
    }

    @Test
    public void otherKindsRunOnTheMainThreadOrGoToTheExecutor() throws InterruptedException {
        List<Runnable> queued = new ArrayList<>();
        ho1 task = new ho1(new ma0(queued::add)) {
            @Override
            public void s4(int kind) {
                calls.add(kind);
            }
        };
        new ll(2, task).run();
        assertEquals(List.of(5), calls);
        assertTrue(queued.isEmpty());

        Thread worker = new Thread(new ll(2, task));
        worker.start();
        worker.join();
        assertEquals(1, queued.size());
        assertTrue(queued.get(0) instanceof DispatchRunnable);
        queued.get(0).run();
        assertEquals(List.of(5, 5), calls);
    }

    @Test
    public void sourcePresetWinsOverTheItem() {
        yr0 sink = new yr0();
        yq1 source = new yq1();
        source.j = "first";
        source.k = "second";
        new l11(sink, source).H(new h70("item", 7));
        source.l = new h70("preset", 2);
        new l11(sink, source).H(new h70("item", 7));
        wr0 plain = (wr0) sink.events.get(0);
        wr0 preset = (wr0) sink.events.get(1);
        assertEquals("item", plain.i.i);
        assertEquals("preset", preset.i.i);
        assertEquals(2, preset.i.j);
        assertEquals("first", preset.j);
        assertEquals("second", preset.k);
    }

    @Test
    public void nullResultIsNotPassedOnButFollowUpIsStillScheduled() {
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        Object delay = lt.a.value;
        lt.a.value = 60_000L;
        try {
            m62 later = new oo0(new qo0(executor), calls::add, new m62(null)).f(null);
            assertTrue(calls.isEmpty());
            assertFalse(later.pending.isDone());
            long left = ((ScheduledFuture<?>) later.pending).getDelay(TimeUnit.MILLISECONDS);
            assertTrue(left > 50_000L && left <= 60_000L);
        } finally {
            lt.a.value = delay;
            executor.shutdownNow();
        }
    }
}
