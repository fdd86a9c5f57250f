package app.core;

/** The Cast features whose use is counted (FeatureUsageTracker, CastAnalytics.logEvent). */
public enum CastFeature {
    CAST_CONTEXT,
    CAST_OUTPUT_SWITCHER_ENABLED,
    CAST_TRANSFER_TO_LOCAL_ENABLED,
    CAST_DEFAULT_MEDIA_ROUTER_DIALOG
}
