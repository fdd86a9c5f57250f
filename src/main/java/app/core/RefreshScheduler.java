package app.core;

/** Asked to (re)start a delayed refresh; repeated calls push the refresh back. */
public interface RefreshScheduler {
    void scheduleRefresh();
}
