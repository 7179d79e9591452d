package app.work;

import androidx.work.Logger;
import androidx.work.impl.Scheduler;

/** Holds the scheduler that WorkSchedulingTask hands its work spec to. */
public final class WorkScheduler {
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    public final Scheduler scheduler;

    public WorkScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
