package app.core;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

public final class SurfaceSyncHelper {
    public SurfaceSyncGroup syncGroup;

    // Adds the root surface to a new sync group, runs the action and applies an empty transaction on the next draw.
    public static void syncDraw(SurfaceSyncHelper surfaceSyncHelper, SurfaceView surfaceView, ActivityRunnable setupVideoDecoding) {
        AttachedSurfaceControl surfaceControl = surfaceView.getRootSurfaceControl();
        // If the view has no root surface control, no group is created and the action never runs.
        if (surfaceControl == null) {
            return;
        }
        // The group stays open until completeSync marks it ready.
        surfaceSyncHelper.syncGroup = new SurfaceSyncGroup("exo-sync-b-334901521");
        ToastUtils.checkState(surfaceSyncHelper.syncGroup.add(surfaceControl, new BackgroundTask(17)));
        setupVideoDecoding.run();
        surfaceControl.applyTransactionOnDraw(new SurfaceControl.Transaction());
    }

    /**
     * Marks the group ready at most once. Later calls with no group do nothing.
     */
    public final void completeSync() {
        if (this.syncGroup != null) {
            this.syncGroup.markSyncReady();
            this.syncGroup = null;
        }
    }
}
