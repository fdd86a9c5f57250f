package app.core;

/** The view tag keys TaskRunnable5 kind 14 stamps with a nanoTime and clears; -1 disables a step. */
public final class ViewTagHelper {
    public final int timestampTagKey;
    public final int clearTagKey;

    public ViewTagHelper(int timestampTagKey, int clearTagKey) {
        this.timestampTagKey = timestampTagKey;
        this.clearTagKey = clearTagKey;
    }
}
