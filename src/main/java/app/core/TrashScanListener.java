package app.core;

import com.github.lorvono.space.BaseTrashCleanFragment;

/** Hands a scanner's start and progress to the cleaner fragment (kind 1: the visible fragment). */
public final class TrashScanListener implements TrashScanCallback {
    public final BaseTrashCleanFragment fragment;
    public final int kind;

    public TrashScanListener(BaseTrashCleanFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onScanStarted() {
        fragment.onScanStarted();
    }

    @Override
    public void onItemCleaned(int progress, long size, String path, boolean error) {
        fragment.onItemCleaned(progress, size, path, error);
    }
}
