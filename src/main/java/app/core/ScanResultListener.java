package app.core;

import com.github.lorvono.trash.TrashType;
import com.vallenix.fileexplorer.App;

import kotlin.jvm.internal.Ref;

/**
 * Waits for a notification item's junk scan (kind 0 the deep app-cache scan, 1 the quick scan):
 * when it ends, keeps its total size and the time for the next six hours and wakes the waiting item.
 */
public final class ScanResultListener implements TrashCleanListener {
    public final CleanerScanItem item;
    public final Ref.LongRef size;
    public final Object lock;
    public final int kind;

    public ScanResultListener(CleanerScanItem item, Ref.LongRef size, Object lock, int kind) {
        this.item = item;
        this.size = size;
        this.lock = lock;
        this.kind = kind;
    }

    @Override
    public void onCleanStarted(boolean started) {
        size.element = TrashManager.getInstance(item.context).task.result.getTotalSize(true, false);
        CoroutineRunner.getPrefs(App.instance).edit()
                .putLong(kind == 0 ? "back_app_cache_scan_size_deep" : "back_trash_scan_size_quick", size.element)
                .putLong(kind == 0 ? "back_app_cache_scan_time_deep" : "back_trash_scan_t_quick", System.currentTimeMillis()).apply();
        wake();
    }

    @Override
    public void onCleanPaused(boolean paused) {
        wake();
    }

    private void wake() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public void onCleanFinished() {
    }

    @Override
    public void onItemCleaned(int position, long size, String path, boolean success) {
    }

    @Override
    public void onScanStarted() {
    }

    @Override
    public void onScanStateChanged(boolean scanning) {
    }

    @Override
    public void onTrashSizeUpdated(boolean scroll, TrashType type, long totalSize) {
    }

    @Override
    public void onTrashTypeFound(TrashType type) {
    }
}
