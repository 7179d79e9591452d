package app.work;

import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;

/**
 * Logs the work id, then hands the spec to the scheduler held by the given WorkScheduler.
 */
public final class WorkSchedulingTask implements Runnable {
    public final WorkScheduler filter;
    public final WorkSpec workSpec;

    public WorkSchedulingTask(WorkScheduler filter, WorkSpec workSpec) {
        this.filter = filter;
        this.workSpec = workSpec;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Logger logger = Logger.get();
        String tag = WorkScheduler.TAG;
        Object[] args = new Object[1];
        WorkSpec workSpec = this.workSpec;
        args[0] = workSpec.id;
        logger.debug(tag, String.format("Scheduling work %s", args));
        this.filter.scheduler.schedule(workSpec);
    }
}
