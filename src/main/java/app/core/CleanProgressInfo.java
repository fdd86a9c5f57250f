package app.core;

/** One onItemCleaned report, carried to the main thread. */
public final class CleanProgressInfo {
    public final int progress;
    public final long size;
    public final String path;
    public final boolean error;

    public CleanProgressInfo(int progress, long size, String path, boolean error) {
        this.progress = progress;
        this.size = size;
        this.path = path;
        this.error = error;
    }
}
