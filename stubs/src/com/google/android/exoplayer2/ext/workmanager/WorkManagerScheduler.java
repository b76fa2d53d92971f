/*
 * Stand-in for ExoPlayer's extension-workmanager (com.google.android.exoplayer:extension-workmanager
 * 2.14.x, not served): a Scheduler that restarts a download service once its requirements (network,
 * charging, idle, storage) are met. It hands the work to the platform's job scheduler through the
 * served core's PlatformScheduler, under a job id made from the work name; that needs
 * PlatformScheduler$PlatformSchedulerService declared in the manifest
 * (android:permission="android.permission.BIND_JOB_SERVICE").
 */
package com.google.android.exoplayer2.ext.workmanager;

import android.content.Context;

import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.scheduler.Scheduler;

public final class WorkManagerScheduler implements Scheduler {
    private final PlatformScheduler platformScheduler;

    public WorkManagerScheduler(Context context, String workName) {
        platformScheduler = new PlatformScheduler(context.getApplicationContext(), workName.hashCode());
    }

    @Override
    public boolean schedule(Requirements requirements, String servicePackage, String serviceAction) {
        return platformScheduler.schedule(requirements, servicePackage, serviceAction);
    }

    @Override
    public boolean cancel() {
        return platformScheduler.cancel();
    }

    @Override
    public Requirements getSupportedRequirements(Requirements requirements) {
        return platformScheduler.getSupportedRequirements(requirements);
    }
}
