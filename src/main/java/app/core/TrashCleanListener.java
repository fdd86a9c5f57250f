/*
 * Callbacks for a trash scan-and-clean process: scan start and state, types found, size updates,
 * clean start and pause, per-item results and completion.
 */
package app.core;

import com.github.lorvono.trash.TrashType;

public interface TrashCleanListener {
    void onCleanFinished();

    void onCleanPaused(boolean paused);

    void onCleanStarted(boolean started);

    void onItemCleaned(int position, long size, String path, boolean success);

    void onScanStarted();

    void onScanStateChanged(boolean scanning);

    void onTrashSizeUpdated(boolean scroll, TrashType type, long totalSize);

    void onTrashTypeFound(TrashType type);
}
