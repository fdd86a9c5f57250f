package app.core;

/** A background step that checks cancelled itself between its parts. */
public abstract class CancellableTask implements Runnable {
    public volatile boolean cancelled;
}
