package app.core;

import android.content.Context;

/**
 * The Cast session and feature analytics set up by DelegatingHolder.onSuccess from the Cast flag
 * bundle: while enabled, logged events count as used features (FeatureUsageTracker).
 */
public final class CastAnalytics {
    public static final CastLogger LOG = new CastLogger("CastAnalytics");
    public static boolean enabled;

    public final Context context;
    public final CastApiClient apiClient;
    public final SessionTracker sessionTracker;
    public final OutputSwitcher outputSwitcher;
    public final MediaNotifier notifier;
    public AnalyticsConsentClient consentClient;
    public int uploadMode;
    public BookCache transport;
    public long bucketSize;

    public CastAnalytics(Context context, CastApiClient apiClient, SessionTracker sessionTracker, OutputSwitcher outputSwitcher, MediaNotifier notifier) {
        this.context = context;
        this.apiClient = apiClient;
        this.sessionTracker = sessionTracker;
        this.outputSwitcher = outputSwitcher;
        this.notifier = notifier;
    }

    public static void logEvent(CastFeature feature) {
        if (enabled) {
            FeatureUsageTracker.record(feature);
        }
    }
}
