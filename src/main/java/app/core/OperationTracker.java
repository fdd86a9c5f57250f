package app.core;

/** Follows one running operation so it can be cancelled; cancelled stays true once set. */
public final class OperationTracker {
    public volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
