package app.core;

import android.content.SharedPreferences;

import com.vallenix.fileexplorer.App;

/**
 * Settings kept in the app's default preferences.
 */
public final class AppSettings {
    private static AppSettings instance;
    public final SharedPreferences prefs;

    private AppSettings(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings(PrefsUtil.getPreferences(App.instance));
        }
        return instance;
    }
}
