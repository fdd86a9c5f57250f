package app.core;

import android.content.Context;

/** What the Cast analytics setup (DelegatingHolder.onSuccess, default kind) starts from. */
public final class CastEnvironment {
    public final Context context;
    public final CastApiClient apiClient;
    public final SessionTracker sessionTracker;
    public final OutputSwitcher outputSwitcher;
    public final MediaNotifier notifier;

    public CastEnvironment(Context context, CastApiClient apiClient, SessionTracker sessionTracker, OutputSwitcher outputSwitcher, MediaNotifier notifier) {
        this.context = context;
        this.apiClient = apiClient;
        this.sessionTracker = sessionTracker;
        this.outputSwitcher = outputSwitcher;
        this.notifier = notifier;
    }
}
