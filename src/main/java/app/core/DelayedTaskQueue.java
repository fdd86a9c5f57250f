package app.core;

/**
 * The delayed tasks of one event loop; timeNow is the loop's last seen time, never moving back.
 */
public final class DelayedTaskQueue extends TaskHeap {
    public long timeNow;

    public DelayedTaskQueue(long timeNow) {
        this.timeNow = timeNow;
    }
}
