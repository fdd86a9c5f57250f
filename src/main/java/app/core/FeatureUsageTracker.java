package app.core;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Which Cast features the app used, kept in the analytics preferences as
 * "feature_usage_timestamp_detected_feature_NAME" and "..._reported_feature_NAME" timestamps
 * (DelegatingHolder.onSuccess reloads them); the report task marks the detected ones reported.
 */
public final class FeatureUsageTracker {
    public static final CastLogger LOG = new CastLogger("FeatureUsageAnalytics");
    /** The Cast framework version the stored usage belongs to. */
    public static final String SDK_VERSION = "22.1.0";
    public static FeatureUsageTracker instance;

    public final SharedPreferences prefs;
    public final CastAnalytics analytics;
    public final String packageName;
    public final HashSet<CastFeature> detectedFeatures = new HashSet<>();
    public final HashSet<CastFeature> reportedFeatures = new HashSet<>();
    public long lastReportTime;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable reportTask = this::report;

    public FeatureUsageTracker(SharedPreferences prefs, CastAnalytics analytics, String packageName) {
        this.prefs = prefs;
        this.analytics = analytics;
        this.packageName = packageName;
    }

    /** Counts a feature as used; nothing is kept before the tracker exists. */
    public static void record(CastFeature feature) {
        FeatureUsageTracker tracker = instance;
        if (tracker == null) {
            return;
        }
        synchronized (tracker) {
            if (!tracker.detectedFeatures.add(feature)) {
                return;
            }
            tracker.prefs.edit().putLong("feature_usage_timestamp_detected_feature_" + feature.name(), System.currentTimeMillis()).apply();
        }
        tracker.handler.post(tracker.reportTask);
    }

    /** The feature of a stored key's name, or null for a name no feature has. */
    public static CastFeature parseFeature(String name) {
        try {
            return CastFeature.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public void removeKeys(Set keys) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Object key : keys) {
            editor.remove((String) key);
        }
        editor.apply();
    }

    /** Marks every detected feature not reported yet as reported now. */
    private synchronized void report() {
        HashSet<CastFeature> pending = new HashSet<>(detectedFeatures);
        pending.removeAll(reportedFeatures);
        if (pending.isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        for (CastFeature feature : pending) {
            editor.putLong("feature_usage_timestamp_reported_feature_" + feature.name(), now);
            LOG.debug("feature used: %s", feature);
        }
        reportedFeatures.addAll(pending);
        lastReportTime = now;
        editor.putLong("feature_usage_last_report_time", now).apply();
    }
}
