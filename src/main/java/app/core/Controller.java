package app.core;

/** Refreshes what it controls by running its refresh action (TaskDispatcher2 kind 11). */
public final class Controller {
    private final Runnable onRefresh;

    public Controller(Runnable onRefresh) {
        this.onRefresh = onRefresh;
    }

    public void refresh() {
        onRefresh.run();
    }
}
