/*
 * Records one run under the "GlobalOneTimeWork" label, waits one second, then calls
 * BaseController.scheduleGlobalPeriodicWork and reports success.
 */
package com.vallenix.access.monitor;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.core.BaseController;

public final class KAWork$GlobalOneTimeWork extends Worker {
    public KAWork$GlobalOneTimeWork(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        // getClass() on each argument throws NullPointerException at once if either is null.
        context.getClass();
        workerParameters.getClass();
    }

    @Override
    public final void onStopped() {
        // The same scheduling call runs when the system stops this work, so it does not depend on
        // doWork finishing.
        BaseController.scheduleGlobalPeriodicWork();
    }

    @Override
    public final Result doWork() {
        try {
            BaseController.trackWorkRun("GlobalOneTimeWork", this);
            Thread.sleep(1000L);
        } catch (Throwable unused) {
        }
        BaseController.scheduleGlobalPeriodicWork();
        return Result.success();
    }
}
