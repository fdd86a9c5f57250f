package app.core;

import com.github.lorvono.space.BaseTrashCleanFragment;

/** Deletes trash items of a cleaning screen; each deleted item then leaves its group (SwitchRunnable 10). */
public final class TrashDeleteTask {
    public final BaseTrashCleanFragment fragment;

    public TrashDeleteTask(BaseTrashCleanFragment fragment) {
        this.fragment = fragment;
    }
}
