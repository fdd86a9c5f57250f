package app.core;

/** A path waiting to be added to its collector (BackgroundTask4 kind 28 adds it and clears busy). */
public final class PendingPath {

    public final Object handler;
    public final Object text;

    public PendingPath(PathCollector handler, String text) {
        this.handler = handler;
        this.text = text;
    }
}
