package app.core;

/** A request to start an installed app from an activity (ActionDispatcher kind 5). */
public final class AppLaunchRequest {
    public final Object activity;
    public final Object app;

    public AppLaunchRequest(Object activity, Object app) {
        this.activity = activity;
        this.app = app;
    }
}
