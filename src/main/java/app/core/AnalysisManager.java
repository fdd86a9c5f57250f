package app.core;

/** The storage analysis in progress (one at a time): its path and the parts working on it. */
public final class AnalysisManager {
    public static final AnalysisManager instance = new AnalysisManager();
    public String path;
    public AnalysisListener listener;
    public FileScanner scanner;
    public PathCacheSource cacheSource;
    public FileStatsCollector fileAnalyzer;
    public AppAnalyzer appAnalyzer;
    public MediaAnalyzer mediaAnalyzer;
    public MultiRoleHolder trashHolder;
    public TypedDelegate delegate;
    public SummaryCollector summaryTask;

    /** Drops the previous analysis: its scanner stops, its results and every part are let go. */
    public synchronized void reset() {
        caldevia.AnalysisResultCache.clear();
        if (scanner != null) {
            scanner.cancelled = true;
        }
        if (mediaAnalyzer != null && mediaAnalyzer.executor != null) {
            mediaAnalyzer.executor.shutdownNow();
        }
        path = null;
        listener = null;
        scanner = null;
        cacheSource = null;
        fileAnalyzer = null;
        appAnalyzer = null;
        mediaAnalyzer = null;
        trashHolder = null;
        delegate = null;
        summaryTask = null;
    }
}
