package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/** The preferences of the daily APK folder report ("apk_report"). */
public final class ApkReportPrefs {
    public static SharedPreferences prefs;

    private ApkReportPrefs() {
    }

    public static synchronized void init() {
        if (prefs == null) {
            prefs = AppUtils2.app.getSharedPreferences("apk_report", Context.MODE_PRIVATE);
        }
    }
}
