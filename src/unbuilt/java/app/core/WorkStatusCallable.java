/*
 * Answers one of two questions about a WorkerWrapper's work spec, chosen by mode. Mode 0 returns
 * TRUE when the work should not run now, either because it is no longer enqueued or because its
 * next run time is still ahead. The other mode moves an enqueued spec to running in the store and
 * reports whether it did.
 */
package app.core;

import androidx.room.util.DBUtil;
import androidx.work.WorkInfo$State;
import androidx.work.impl.WorkerWrapper;

import java.util.concurrent.Callable;

public final class WorkStatusCallable implements Callable {
    public final int mode;
    public final WorkerWrapper workManager;

    public WorkStatusCallable(WorkerWrapper workManager, int mode) {
        this.mode = mode;
        this.workManager = workManager;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0: {
                WorkSpecRecord workSpec = this.workManager.workSpec;
                // Any state other than ENQUEUED returns TRUE at once.
                if (workSpec.state != WorkInfo$State.ENQUEUED) {
                    int tag = WorkTags.TAG;
                    AppFileHelper.getInstance().getClass();
                    return Boolean.TRUE;
                }
                // Periodic or retried work that is not due yet
                if (workSpec.isPeriodic() || (workSpec.state == WorkInfo$State.ENQUEUED && workSpec.runAttemptCount > 0)) {
                    this.workManager.clock.getClass();
                    // Compares against wall-clock time from System.currentTimeMillis, not against
                    // the wrapper's clock.
                    if (System.currentTimeMillis() < workSpec.calculateNextRunTime()) {
                        AppFileHelper.getInstance().getClass();
                        int tag = WorkTags.TAG;
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            }
            default: {
                WorkSpecStore workSpecDao = this.workManager.workSpecDao;
                String specId = this.workManager.workSpecId;
                boolean running = false;
                // Nothing is written unless the stored state is still ENQUEUED, so a spec that is
                // already running or finished returns false.
                if (workSpecDao.getState(specId) == WorkInfo$State.ENQUEUED) {
                    workSpecDao.setState(WorkInfo$State.RUNNING, specId);
                    ((Number) DBUtil.performBlocking(workSpecDao.database, false, true, new GenerationCallable(specId, 9))).intValue();
                    // The stop reason is set to -256 after the state change and after the blocking
                    // database call with GenerationCallable code 9.
                    workSpecDao.setStopReason(-256, specId);
                    running = true;
                }
                return running;
            }
        }
    }
}
