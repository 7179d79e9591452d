package androidx.work.impl.background.systemalarm;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.model.WorkGenerationalId;

/** The delay-met intent for a work spec (generation 0), from CommandHandler's package-private factory. */
public final class DelayMetIntent {

    public static Intent create(Context context, String workSpecId) {
        return CommandHandler.createDelayMetIntent(context, new WorkGenerationalId(workSpecId, 0));
    }
}
