// Plain stand-in for the ad SDK's internals (serving no ad): runs a task's job of the given kind.
package adstasks;

import com.google.android.gms.internal.ads.ho1;

public final class DispatchRunnable implements Runnable {
    private final int kind;
    private final ho1 task;

    public DispatchRunnable(int kind, ho1 task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        task.s4(kind);
    }
}
