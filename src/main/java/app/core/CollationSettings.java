package app.core;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The settings that follow the theme in effect (AppSettings4.currentTheme): one instance per
 * process until clearCache; reload applies the theme's night mode to the app's activities.
 */
public final class CollationSettings {
    public static final Object LOCK = new Object();
    private static CollationSettings instance;
    public final Context context;
    public boolean loaded;

    private CollationSettings(Context context) {
        this.context = context;
    }

    public static synchronized CollationSettings getInstance(Context context) {
        if (instance == null) {
            instance = new CollationSettings(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized void clearCache() {
        instance = null;
    }

    public void reload() {
        synchronized (LOCK) {
            if (loaded) {
                return;
            }
            AppCompatDelegate.setDefaultNightMode("Dark".equals(AppSettings4.currentTheme)
                    ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
            loaded = true;
        }
    }
}
