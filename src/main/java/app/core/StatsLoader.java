package app.core;

/** Runs one pass of an AppStorageStats analysis: 0 cache sizes, 1 memory, 2 data sizes, 3 permissions. */
public final class StatsLoader implements Runnable {
    public final AppStorageStats stats;
    public final int kind;

    public StatsLoader(AppStorageStats stats, int kind) {
        this.stats = stats;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                stats.computeCacheSizes();
                return;
            case 1:
                stats.computeMemorySizes();
                return;
            case 2:
                stats.computeDataSizes();
                return;
            default:
                AppStorageStats.loadPackageSizes(stats);
        }
    }
}
