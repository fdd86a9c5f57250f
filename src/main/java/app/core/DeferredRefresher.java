package app.core;

/** Refreshes its view once the deferred refresh runs. */
public interface DeferredRefresher {
    void refresh();
}
