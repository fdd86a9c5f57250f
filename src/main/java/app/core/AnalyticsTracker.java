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

    /** The list's date format, made on first use. */
    public static java.text.SimpleDateFormat dateFormat;

    /** The child of group at index; an index outside it throws IndexOutOfBoundsException. */
    public static android.view.View childAt(android.view.ViewGroup group, int index) {
        android.view.View child = group.getChildAt(index);
        if (child == null) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + group.getChildCount());
        }
        return child;
    }

    /** Records an event with no value. */
    public static void track(String event) {
        Log.i(TAG, event);
    }

    /** Records an event with no value. */
    public static void logEvent(String event) {
        track(event);
    }

    /** Records the result code of a restore and the count it reports. */
    public static void trackRestoreResult(int resultCode, int count) {
        logEvent("restore_result_" + resultCode, String.valueOf(count));
    }

    /** Records a caught failure. */
    public static void logException(Throwable throwable) {
        Log.e(TAG, "exception", throwable);
    }

    /** The theme setting ("System", "Dark" or "Light"); "System" when none is saved. */
    public static String getThemeMode() {
        return PrefsUtil.getPreferences(com.vallenix.fileexplorer.App.appContext).getString("key_pref_theme_setting", "System");
    }

    /** Same as getThemeMode. */
    public static String getTheme() {
        return getThemeMode();
    }

    /** The package names of the installed apps. */
    public static java.util.ArrayList getNames() {
        java.util.ArrayList names = new java.util.ArrayList();
        for (android.content.pm.PackageInfo info : com.vallenix.fileexplorer.App.appContext.getPackageManager().getInstalledPackages(0)) {
            names.add(info.packageName);
        }
        return names;
    }

    /** Counts the files under dir and their bytes, depth levels deep: {count, bytes}. */
    public static long[] scanDirectory(java.io.File dir, int depth) {
        long[] result = new long[2];
        java.io.File[] files = dir.listFiles();
        if (files == null) {
            return result;
        }
        for (java.io.File file : files) {
            if (file.isDirectory()) {
                if (depth > 0) {
                    long[] inner = scanDirectory(file, depth - 1);
                    result[0] += inner[0];
                    result[1] += inner[1];
                }
            } else {
                result[0]++;
                result[1] += file.length();
            }
        }
        return result;
    }

    /** Closes the resource; a failure to close is added to cause, which is already on its way. */
    public static void closeWith(AutoCloseable resource, Throwable cause) {
        if (resource == null) {
            return;
        }
        try {
            resource.close();
        } catch (Exception closeFailure) {
            if (cause == null) {
                throw closeFailure instanceof RuntimeException ? (RuntimeException) closeFailure : new RuntimeException(closeFailure);
            }
            cause.addSuppressed(closeFailure);
        }
    }
}
