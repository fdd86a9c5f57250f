package app.core;

/** Queued work that can still be called off. */
public interface PendingJob {
    void cancel();
}
