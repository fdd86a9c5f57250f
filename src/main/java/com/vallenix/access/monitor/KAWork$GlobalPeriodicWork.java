/*
 * Records one periodic run under the "GlobalPeriodicWork" label and waits one second, reporting
 * success even when either step throws. Unlike the one-time worker, it schedules nothing after a
 * normal run.
 */
package com.vallenix.access.monitor;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.core.BaseController;

public final class KAWork$GlobalPeriodicWork extends Worker {
    public KAWork$GlobalPeriodicWork(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        context.getClass();
        workerParameters.getClass();
    }

    @Override
    public final void onStopped() {
        // BaseController.scheduleGlobalPeriodicWork is called only when the system stops this
        // work.
        BaseController.scheduleGlobalPeriodicWork();
    }

    @Override
    public final ListenableWorker.Result doWork() {
        try {
            BaseController.trackWorkRun("GlobalPeriodicWork", this);
            Thread.sleep(1000L);
        } catch (Throwable unused) {
        }
        return ListenableWorker.Result.success();
    }
}
