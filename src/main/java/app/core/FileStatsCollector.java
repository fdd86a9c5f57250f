package app.core;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sums the scanned files per kind (by extension) and reports result type 1 (file statistics) of
 * its path done to the analysis callback.
 */
public final class FileStatsCollector implements EntrySource {
    public final String path;
    public final AnalysisCallback callback;
    public final Map<String, long[]> stats = new HashMap<>();

    public FileStatsCollector(String path, AnalysisCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public synchronized void setPaths(List paths) {
        stats.clear();
        for (Object item : paths) {
            String name = String.valueOf(item);
            int dot = name.lastIndexOf('.');
            String kind = dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
            long[] entry = stats.computeIfAbsent(kind, k -> new long[2]);
            entry[0]++;
            entry[1] += new File(name).length();
        }
        if (callback != null) {
            callback.onUpdate(1, path, true);
        }
    }

    @Override
    public void stop() {
    }

    @Override
    public void onEntryAdded(PathEntry entry) {
    }
}
