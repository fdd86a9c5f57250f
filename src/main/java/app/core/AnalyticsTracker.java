package app.core;

import android.util.Log;

/**
 * Usage events. No analytics backend is part of this program, so each event goes to the log.
 */
public final class AnalyticsTracker {

    private static final String TAG = "AnalyticsTracker";

    private AnalyticsTracker() {
    }

    /** Records an event with one value. */
    public static void logEvent(String event, String value) {
        Log.i(TAG, event + ": " + value);
    }

    /** The text an event value is sent as; null becomes "null". */
    public static String formatValue(String value) {
        return String.valueOf(value);
    }
}
