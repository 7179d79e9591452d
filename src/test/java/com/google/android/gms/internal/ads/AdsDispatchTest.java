/*
 * Robolectric tests that build objects of this package directly and set their fields by hand.
 * Through the calls list each test appends to, they check which callbacks run, in what order, and
 * under which lock or on which thread.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adstasks.DispatchRunnable;

@RunWith(RobolectricTestRunner.class)
public class AdsDispatchTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts with an empty list;
     * every callback the tests install appends to it.
     */
    private final List<Object> calls = new ArrayList<>();

    @Test
    public void kindZeroNotifiesThree() {
        new ll(0, (pl) calls::add).run();
        assertEquals(List.of(3), calls);
    }

    @Test
    public void kindOneWarnsOwnerThenTearsDownStateUnderItsLock() {
        px0 state = new px0();
        // The same callback goes into two fields, so two teardown calls show as two entries; each
        // entry records whether state's monitor is held at that moment.
        nf0 part = () -> calls.add(Thread.holdsLock(state) ? "destroyed locked" : "destroyed unlocked");
        state.i = part;
        state.k = part;
        state.b = "b";
        state.t.add("t");
        kx0 owner = new kx0();
        owner.k = () -> calls.add(Thread.holdsLock(state) ? "warned locked" : "warned");
        owner.j = state;
        new ll(1, owner).run();
        // Expected order: the owner's warning first, without the lock, then both teardown
        // callbacks while state is locked; afterwards the four fields are null or empty.
        assertEquals(List.of("warned", "destroyed locked", "destroyed locked"), calls);
        assertNull(state.i);
        assertNull(state.k);
        assertNull(state.b);
        assertTrue(state.t.isEmpty());
    }

    @Test
    public void otherKindsRunOnTheMainThreadOrGoToTheExecutor() throws InterruptedException {
        List<Runnable> queued = new ArrayList<>();
        ho1 task = new ho1() {
            @Override
            public void s4(int kind) {
                calls.add(kind);
            }
        };
        // The field gets a lambda returning queued::add, so anything handed to the returned object
        // is collected in queued instead of being run.
        task.i = () -> queued::add;
        // Run on the test's own thread, which Robolectric treats as the main thread, the task must
        // call s4(5) directly and queue nothing.
        new ll(2, task).run();
        assertEquals(List.of(5), calls);
        assertTrue(queued.isEmpty());

        // From a second thread the same run must queue one DispatchRunnable instead; join waits
        // for the worker, so the list is read after it is done.
        Thread worker = new Thread(new ll(2, task));
        worker.start();
        worker.join();
        assertEquals(1, queued.size());
        assertTrue(queued.get(0) instanceof DispatchRunnable);
        // Running the queued runnable here delivers the 5 that the worker's run did not deliver
        // itself.
        queued.get(0).run();
        assertEquals(List.of(5, 5), calls);
    }

    @Test
    public void eventsAreForwardedToTheSink() {
        yr0 sink = new yr0() {
            @Override
            public void d0(Object event) {
                calls.add(event);
            }
        };
        l11 forwarder = new l11(sink, new yq1());
        // The three calls must give three sink entries in order: a wr0 event first, then the
        // constants ta0.j and z72.j.
        forwarder.H(null);
        forwarder.c();
        forwarder.d();
        assertTrue(calls.get(0) instanceof wr0);
        assertEquals(List.of(ta0.j, z72.j), calls.subList(1, 3));
    }

    @Test
    public void nullResultIsNotPassedOnButFollowUpIsStillScheduled() throws InterruptedException {
        // One worker thread; shutdown lets tasks already queued finish, and awaitTermination
        // bounds the wait at five seconds.
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        qo0 owner = new qo0();
        owner.b = executor;
        try {
            r52 step = new oo0(owner, calls::add, new m62());
            // A null input must still return a non-null value while adding nothing to calls.
            assertNotNull(step.f(null));
            assertTrue(calls.isEmpty());
            go0 result = new go0();
            step.f(result);
            assertEquals(List.of(result), calls);
            executor.shutdown();
            assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
            // Two completed tasks after two f calls mean the null call also scheduled its
            // follow-up.
            assertEquals(2, executor.getCompletedTaskCount());
        } finally {
            // shutdownNow in finally stops the worker even when an assertion fails before the
            // normal shutdown.
            executor.shutdownNow();
        }
    }
}
