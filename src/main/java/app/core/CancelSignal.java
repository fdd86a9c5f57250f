package app.core;

/** Tells a running worker to stop. */
public final class CancelSignal {
    public volatile boolean cancelled;
}
