/*
 * Stand-in for ExoPlayer's extension-workmanager (com.google.android.exoplayer:extension-workmanager,
 * not served at 2.14): a Scheduler named by its work name. It schedules through the platform's
 * job scheduler (exoplayer-core's PlatformScheduler), one job per work name.
 */
package com.google.android.exoplayer2.ext.workmanager;

import android.content.Context;

import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.scheduler.Scheduler;

public final class WorkManagerScheduler implements Scheduler {
    private final PlatformScheduler scheduler;

    public WorkManagerScheduler(Context context, String workName) {
        scheduler = new PlatformScheduler(context, workName.hashCode());
    }

    @Override
    public boolean schedule(Requirements requirements, String servicePackage, String serviceAction) {
        return scheduler.schedule(requirements, servicePackage, serviceAction);
    }

    @Override
    public boolean cancel() {
        return scheduler.cancel();
    }

    @Override
    public Requirements getSupportedRequirements(Requirements requirements) {
        return scheduler.getSupportedRequirements(requirements);
    }
}
