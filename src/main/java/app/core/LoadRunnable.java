package app.core;

/**
 * Runs a page's load on the main thread (ActivityResultSink.loadOnUiThread from another thread).
 */
public final class LoadRunnable implements Runnable {
    public final ActivityResultSink sink;
    public final boolean showRefreshIndicator;
    public final boolean forceRefresh;

    public LoadRunnable(ActivityResultSink sink, boolean showRefreshIndicator, boolean forceRefresh) {
        this.sink = sink;
        this.showRefreshIndicator = showRefreshIndicator;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void run() {
        sink.loadOnUiThread(forceRefresh, showRefreshIndicator);
    }
}
