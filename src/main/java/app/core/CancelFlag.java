package app.core;

/** Set once the work that holds it is to stop. */
public final class CancelFlag {
    public volatile boolean cancelled;
}
