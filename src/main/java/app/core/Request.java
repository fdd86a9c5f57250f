package app.core;

import android.text.format.Formatter;

import java.util.Locale;

/** Event reporting and size texts shared by the ads and file screens. */
public class Request {
    /** Reports an event with one value (the app's own event log, AnimatorAdapter). */
    public static void logEvent(String name, String value) {
        AnimatorAdapter.logEvent(name, value);
    }

    public static void log(String name, String value) {
        AnimatorAdapter.logEvent(name, value);
    }

    /** A short size such as "1.5MB": one decimal under 100 of a unit, none above. */
    public static String formatSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = Math.max(0L, bytes);
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = value < 100 && unit > 0 ? String.format(Locale.getDefault(), "%.1f", value) : String.valueOf(Math.round(value));
        return number + units[unit];
    }

    /** A file size in the device's own format ("1.5 MB"). */
    public static String formatFileSize(long bytes) {
        return Formatter.formatFileSize(AppUtils2.app, bytes);
    }
}
