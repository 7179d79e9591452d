package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.systemalarm.DelayMetIntent;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;

/**
 * Schedules and cancels exact alarms for work specs, keeping the alarm id of each work spec
 * in the database.
 */
public final class AlarmScheduler {

    public static final String TAG = Logger.tagWithPrefix("Alarms");

    /**
     * Schedules an exact alarm for a work spec, reusing its stored alarm id or allocating a new one.
     *
     * @param context     The context used to reach the alarm service
     * @param workManager Holds the database with the alarm ids
     * @param workSpecId  The work spec id to schedule
     * @param triggerAt   The time in milliseconds to schedule this work for
     */
    public static void scheduleAlarm(
            Context context,
            WorkManagerImpl workManager,
            String workSpecId,
            long triggerAt) {

        WorkDatabase workDatabase = workManager.getWorkDatabase();
        SystemIdInfoDao dao = workDatabase.systemIdInfoDao();
        SystemIdInfo systemIdInfo = dao.getSystemIdInfo(workSpecId, 0);
        // A stored id is reused as the request code. The old alarm is cancelled and replaced under
        // the same id, and no new id is taken from the counter.
        if (systemIdInfo != null) {
            AlarmScheduler.cancelAlarm(systemIdInfo.systemId, context, workSpecId);
            AlarmScheduler.setExactAlarm(context, workSpecId, systemIdInfo.systemId, triggerAt);
        } else {
            int alarmId;
            // Allocates the next alarm id, wrapping around to 0 after Integer.MAX_VALUE
            synchronized (androidx.work.impl.utils.IdGenerator.class) {
                workDatabase.beginTransaction();
                try {
                    Long nextAlarmManagerId = workDatabase.preferenceDao().getLongValue("next_alarm_manager_id");
                    // With no stored value the first id is 0. The id used now is the value read,
                    // and the stored value is the next one: read 5, use 5, store 6.
                    alarmId = nextAlarmManagerId != null ? nextAlarmManagerId.intValue() : 0;
                    int nextId;
                    if (alarmId == Integer.MAX_VALUE) {
                        nextId = 0;
                    } else {
                        nextId = alarmId + 1;
                    }
                    PreferenceDao preferenceDao = workDatabase.preferenceDao();
                    Preference nextPreference = new Preference("next_alarm_manager_id", (long) nextId);
                    preferenceDao.insertPreference(nextPreference);
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
            }
            // The mapping is stored before the alarm is set, so a later call for this work spec
            // takes the reuse branch above.
            SystemIdInfo newSystemIdInfo = new SystemIdInfo(workSpecId, 0, alarmId);
            dao.insertSystemIdInfo(newSystemIdInfo);
            AlarmScheduler.setExactAlarm(context, workSpecId, alarmId, triggerAt);
        }
    }

    /**
     * Cancels the alarm associated with the given work spec, if one exists.
     *
     * @param systemId   The request code of the alarm
     * @param context    The context used to reach the alarm service
     * @param workSpecId The work spec id
     */

    public static void cancelAlarm(int systemId, Context context,
                                   String workSpecId) {
        // With FLAG_NO_CREATE, getService returns null when no matching pending intent exists, so
        // only an existing alarm is cancelled. FLAG_IMMUTABLE is added only from API 23, where it
        // exists.
        int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_NO_CREATE
                | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_NO_CREATE;
        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A match needs the same request code and an equivalent intent, so the intent must be
        // built exactly as in setExactAlarm.
        PendingIntent pendingIntent = PendingIntent.getService(context, systemId,
                DelayMetIntent.create(context, workSpecId), flags);

        if (pendingIntent != null && alarmManager != null) {
            Logger.get().debug(TAG, String.format(
                    "Cancelling existing alarm with (workSpecId, systemId) (%s, %s)",
                    workSpecId,
                    systemId));
            alarmManager.cancel(pendingIntent);
        }

    }

    /**
     * Sets a device-waking alarm at triggerAt, in wall-clock milliseconds. FLAG_UPDATE_CURRENT
     * reuses the pending intent for this request code instead of adding another.
     */
    public static void setExactAlarm(Context context, String workSpecId,
                                     int systemId, long triggerAt) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_UPDATE_CURRENT
                | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getService(context, systemId,
                DelayMetIntent.create(context, workSpecId), flags);
        if (alarmManager != null) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
    }
}
