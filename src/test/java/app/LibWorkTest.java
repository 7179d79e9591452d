/*
 * Robolectric tests for scheduling WorkManager work through AlarmManager alarms. Alarm ids come
 * from a counter preference in the WorkDatabase and are stored per work spec. Alarms land in the
 * shadowed AlarmManager, where the test can inspect them. A scheduling task hands its WorkSpec to
 * the wrapped Scheduler. Before each test, setUp builds a fresh database and WorkManagerImpl whose
 * executors run tasks inline, then inserts specs "a", "b" and "c".
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import androidx.work.Configuration;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

import app.alarm.AlarmScheduler;
import app.work.WorkScheduler;
import app.work.WorkSchedulingTask;

@RunWith(RobolectricTestRunner.class)
public class LibWorkTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private WorkDatabase db;
    private WorkManagerImpl workManager;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        // Runnable::run as executor makes database and work tasks run on the test thread, so their
        // effects are visible as soon as each call returns.
        db = WorkDatabase.create(context, Runnable::run, true);
        workManager = new WorkManagerImpl(context,
                new Configuration.Builder().setExecutor(Runnable::run).build(),
                new WorkManagerTaskExecutor(Runnable::run), db);
        for (String id : new String[] {"a", "b", "c"}) {
            db.workSpecDao().insertWorkSpec(new WorkSpec(id, "W"));
        }
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    private int alarmId(String workSpecId) {
        // This reads the id stored for the spec with 0 as the second argument. A spec with no
        // stored id would make the field access throw, so it is called only after scheduling.
        return db.systemIdInfoDao().getSystemIdInfo(workSpecId, 0).systemId;
    }

    @Test
    public void scheduleKeepsOneIdPerSpecAndTakesConsecutiveIds() {
        // Tracing the counter: it starts absent, so "a" gets 0 and the counter becomes 1. The
        // second call for "a" reuses 0, then "b" gets 1 and the counter becomes 2.
        AlarmScheduler.scheduleAlarm(context, workManager, "a", 1000L);
        AlarmScheduler.scheduleAlarm(context, workManager, "a", 2000L);
        AlarmScheduler.scheduleAlarm(context, workManager, "b", 3000L);
        assertEquals(0, alarmId("a"));
        assertEquals(1, alarmId("b"));
        assertEquals(Long.valueOf(2), db.preferenceDao().getLongValue("next_alarm_manager_id"));
        // The second call for "a" replaced its alarm rather than adding one.
        assertEquals(2, alarms.getScheduledAlarms().size());
        // The alarm for "a" now carries the trigger time of the second call.
        assertEquals(2000L, alarms.getScheduledAlarms().get(0).getTriggerAtMs());

        // Cancelling by the stored id removes only the alarm for "a", leaving the one for "b" at
        // 3000.
        AlarmScheduler.cancelAlarm(alarmId("a"), context, "a");
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(3000L, alarms.peekNextScheduledAlarm().getTriggerAtMs());
        // No pending intent exists for an unused id, so nothing is cancelled.
        AlarmScheduler.cancelAlarm(7, context, "c");
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void alarmIdWrapsAfterMaxValue() {
        // The counter is seeded at Integer.MAX_VALUE. "c" then takes that id, and the next id
        // wraps to 0 instead of overflowing to a negative int.
        db.preferenceDao().insertPreference(
                new Preference("next_alarm_manager_id", (long) Integer.MAX_VALUE));
        AlarmScheduler.scheduleAlarm(context, workManager, "c", 1000L);
        assertEquals(Integer.MAX_VALUE, alarmId("c"));
        assertEquals(Long.valueOf(0), db.preferenceDao().getLongValue("next_alarm_manager_id"));
    }

    @Test
    public void schedulingTaskHandsSpecToScheduler() {
        List<WorkSpec> scheduled = new ArrayList<>();
        // This stub Scheduler records every spec passed to schedule, and its other methods do
        // nothing.
        Scheduler scheduler = new Scheduler() {
            @Override public void schedule(WorkSpec... workSpecs) {
                for (WorkSpec w : workSpecs) scheduled.add(w);
            }
            @Override public void cancel(String workSpecId) { }
            @Override public boolean hasLimitedSchedulingSlots() { return false; }
        };
        WorkSpec spec = new WorkSpec("a", "W");
        // run() executes synchronously, so the list is filled before the asserts. assertSame shows
        // the exact WorkSpec object is passed on, not a copy.
        new WorkSchedulingTask(new WorkScheduler(scheduler), spec).run();
        assertEquals(1, scheduled.size());
        assertSame(spec, scheduled.get(0));
    }
}
