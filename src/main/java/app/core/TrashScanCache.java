package app.core;

/**
 * The last finished junk scan, kept for the whole process: the cleaner screen reuses it while it is
 * at most an hour old instead of scanning again.
 */
public final class TrashScanCache {
    private static final TrashScanCache INSTANCE = new TrashScanCache();

    public volatile Object cachedResult;
    /** When cachedResult was stored (System.currentTimeMillis()). */
    public volatile long cachedTime;

    public static TrashScanCache getInstance() {
        return INSTANCE;
    }

    public void store(Object result) {
        cachedTime = System.currentTimeMillis();
        cachedResult = result;
    }
}
