package app.core;

/** An action with the delay (ms) that calls to it wait for before it runs once. */
public final class DebouncedAction {
    public final Object action;
    public final long delay;

    public DebouncedAction(Object action, long delay) {
        this.action = action;
        this.delay = delay;
    }
}
