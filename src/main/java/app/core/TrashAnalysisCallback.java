package app.core;

import com.github.lorvono.trash.TrashType;

import java.util.ArrayList;

import caldevia.AnalysisResult;
import caldevia.AnalysisResultCache;

/**
 * The junk part of a storage analysis: follows the trash scan (ProgressListener) of the analysed
 * path and reports result type 27 (app cache) to the analysis callback, in progress while sizes
 * come in and done once the scan stops.
 */
public final class TrashAnalysisCallback implements TrashCleanListener {
    public final String path;
    public final AnalysisCallback callback;

    public TrashAnalysisCallback(String path, AnalysisCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void onScanStateChanged(boolean scanning) {
        if (!scanning && callback != null) {
            if (AnalysisResultCache.getResult(PathUtils.normalizePath(path), 27, 0) == null) {
                AnalysisResultCache.putResult(PathUtils.normalizePath(path), 27, 0, new AnalysisResult(new ArrayList<>(), 0));
            }
            callback.onUpdate(27, path, true);
        }
    }

    @Override
    public void onTrashSizeUpdated(boolean scroll, TrashType type, long totalSize) {
        AnalysisResultCache.putResult(PathUtils.normalizePath(path), 27, 0, new AnalysisResult(new ArrayList<>(), totalSize));
        if (callback != null) {
            callback.onUpdate(27, path, false);
        }
    }

    @Override
    public void onTrashTypeFound(TrashType type) {
    }

    @Override
    public void onScanStarted() {
    }

    @Override
    public void onCleanFinished() {
    }

    @Override
    public void onCleanPaused(boolean paused) {
    }

    @Override
    public void onCleanStarted(boolean started) {
    }

    @Override
    public void onItemCleaned(int position, long size, String path, boolean success) {
    }
}
