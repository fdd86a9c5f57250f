/*
 * Starts constraint listening for one WorkRecord: a coroutine launched in a scope created from the
 * TaskContext runs WorkConstraintsTrackerKt$listen$1 with the trackers and callback, and the
 * method returns its JobHandle.
 */
package androidx.work.impl.constraints;

import app.core.AppFileHelper;
import app.core.ConstraintCallback;
import app.core.CoroutineRunner;
import app.core.JobHandle;
import app.core.TaskContext;
import app.core.TrackerSet;
import app.core.UriResolver;
import app.core.WorkRecord;

public abstract class d {
    public static final int a;

    static {
        a = 0;
        AppFileHelper.workerTag("WorkConstraintsTracker");
    }

    public static final JobHandle a(TrackerSet trackerSet, WorkRecord workRecord, TaskContext taskContext, ConstraintCallback constraintCallback) {
        // Three arguments are null-checked before launch. workRecord is passed on without a check.
        trackerSet.getClass();
        taskContext.getClass();
        constraintCallback.getClass();
        return CoroutineRunner.launch(UriResolver.createScope(taskContext), null, null, new WorkConstraintsTrackerKt$listen$1(trackerSet, workRecord, constraintCallback, null), 3);
    }
}
