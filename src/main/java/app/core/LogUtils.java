package app.core;

import android.util.Log;

/** Debug logging. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void logValue(Object value, String message) {
        Log.w("LogUtils", message + value);
    }
}
