package app.core;

import java.util.List;

/**
 * Follows the scan of an analysis task (kind 1): counts the files and bytes found until the scan stops.
 */
public final class AnalyzeCallback implements ScanListener {
    private final AnalyzeTask task;
    private final int kind;
    public volatile long totalSize;
    public volatile int fileCount;
    public volatile boolean done;

    public AnalyzeCallback(AnalyzeTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onStart(List roots) {
        if (kind == 1) {
            totalSize = 0;
            fileCount = 0;
            done = false;
        }
    }

    @Override
    public void onResult(ScanBatch batch) {
        if (kind == 1 && batch.files != null) {
            synchronized (task.lock) {
                totalSize += batch.totalSize;
                fileCount += batch.files.length;
            }
        }
    }

    @Override
    public void stop() {
        done = true;
    }
}
