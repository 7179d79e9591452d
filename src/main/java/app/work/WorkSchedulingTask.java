/*
 * Defers the scheduling of one work spec: when run, it logs the spec's id at debug level under the
 * scheduler's tag, then hands the spec to the scheduler held by the given WorkScheduler.
 */
package app.work;

import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;

public final class WorkSchedulingTask implements Runnable {
    public final WorkScheduler workScheduler;
    public final WorkSpec workSpec;

    public WorkSchedulingTask(WorkScheduler workScheduler, WorkSpec workSpec) {
        this.workScheduler = workScheduler;
        this.workSpec = workSpec;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Logger.get().debug(WorkScheduler.TAG, String.format("Scheduling work %s", workSpec.id));
        this.workScheduler.scheduler.schedule(workSpec);
    }
}
