package app.core;

/**
 * Checks whether the analysis result can be shown: kind 0 is the load's 5000 ms deadline, kind 1 the
 * 100 ms re-check while the ad load runs.
 */
public final class AnalyzeTimeoutRunnable implements Runnable {
    private final AnalyzeResultLoader loader;
    private final int kind;

    public AnalyzeTimeoutRunnable(AnalyzeResultLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!loader.released) {
            AnalyzeResultLoader.showResultIfReady(loader);
        }
    }
}
