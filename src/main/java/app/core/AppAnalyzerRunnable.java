package app.core;

/**
 * One step of the app analysis: 0 the single target app, 1 the app list, 2 the sizes. Each
 * reports its result types (11, 8, 10, 22) done and counts down the finish latch.
 */
public final class AppAnalyzerRunnable implements Runnable {
    public final AppAnalyzer analyzer;
    public final int kind;

    public AppAnalyzerRunnable(AppAnalyzer analyzer, int kind) {
        this.analyzer = analyzer;
        this.kind = kind;
    }

    @Override
    public void run() {
        AnalysisCallback callback = analyzer.callback;
        if (callback != null) {
            if (kind == 1) {
                callback.onUpdate(22, analyzer.path, true);
            } else {
                callback.onUpdate(11, analyzer.path, true);
                callback.onUpdate(8, analyzer.path, true);
                callback.onUpdate(10, analyzer.path, true);
            }
        }
        if (analyzer.finishLatch != null && kind != 1) {
            analyzer.finishLatch.countDown();
        }
    }
}
