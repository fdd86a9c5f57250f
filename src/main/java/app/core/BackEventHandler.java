package app.core;

/** Handles a system back gesture once it is committed (the predictive back callback of API 33+). */
public interface BackEventHandler {
    void onBackInvoked();
}
