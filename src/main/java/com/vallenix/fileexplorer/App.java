package com.vallenix.fileexplorer;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.work.Configuration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core.AppSettings;
import app.core.AppUtils2;
import app.core.CommonAppUtils;
import app.core.KeyChangeListener;
import app.core.ScanTask2;
import app.core.TaskExecutor;
import app.core.ThemeSettings;
import caldevia.SettingListener;

/**
 * The application: holds the process-wide context under the names its callers use, the main
 * thread handler, the lock flags and the setting listeners.
 */
public class App extends Application implements Configuration.Provider {
    public static App instance;
    public static App p;
    public static App app;
    public static Context context;
    public static Context appContext;

    public static boolean mainProcess;
    /** Root mode: off until a root helper grants it. */
    public static boolean rootEnabled;
    public static boolean realTimeMonitor;
    /** Set once the storage permission is granted and initAfterPermission has run. */
    public static boolean initialized;
    public static boolean isInitialized;
    /** App-wide selection state: active while items are picked for another screen. */
    public static final SelectState selectState = new SelectState();

    public static final class SelectState {
        public boolean active;
    }
    /** Tells the listeners when a watched setting (such as "su") of the default preferences changes. */
    public static final CommandWatcher commandWatcher = new CommandWatcher();

    public static final class CommandWatcher {
        public void addListener(KeyChangeListener listener) {
            instance.getDefaultPreferences().registerOnSharedPreferenceChangeListener(listener);
        }

        public void removeListener(KeyChangeListener listener) {
            instance.getDefaultPreferences().unregisterOnSharedPreferenceChangeListener(listener);
        }
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<SettingListener> settingListeners = new ArrayList<>();
    /** URIs granted through the document picker (request 4127) during this run. */
    public final Set<String> pendingUris = new HashSet<>();

    public boolean primaryLockEnabled;
    public boolean secondaryLockEnabled;
    public boolean startPasswordEnabled;
    public boolean hiddenPasswordEnabled;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        p = this;
        app = this;
        AppUtils2.app = this;
        context = this;
        appContext = getApplicationContext();
        mainProcess = Build.VERSION.SDK_INT < Build.VERSION_CODES.P || getPackageName().equals(Application.getProcessName());
        SharedPreferences prefs = getDefaultPreferences();
        realTimeMonitor = prefs.getBoolean("key_real_time_monitor", false);
        // The locks the settings turned on ask for the password again in this run, while one is set
        boolean passwordSet = AppSettings.getLockPassword() != null;
        startPasswordEnabled = passwordSet && prefs.getBoolean("enable_start_psd", false);
        hiddenPasswordEnabled = passwordSet && prefs.getBoolean("enable_hided_psd", false);
        if (mainProcess) {
            CommonAppUtils.initIconKeys();
        }
    }

    /** WorkManager starts on its first use with this configuration (no start-up provider runs it). */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    /** Runs on the main thread, as Handler.post does. */
    public final boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public final SharedPreferences getDefaultPreferences() {
        return getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
    }

    /** Hands the night mode switch (ThemeSettings.nightMode) to AppCompat for every screen. */
    public void applyTheme() {
        AppCompatDelegate.setDefaultNightMode(ThemeSettings.nightMode
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    /** Work that needs storage access; the splash calls it once the permission is granted. */
    public void initAfterPermission() {
        if (initialized) {
            return;
        }
        initialized = true;
        isInitialized = true;
        // The media index's check, the storage scan (and from API 26 the media change job) and the legacy cleanup
        TaskExecutor.execute(new ScanTask2(this, 0));
    }

    /** Stores a setting in the default preferences and tells the setting listeners. */
    public final void putSetting(Object value, String key) {
        SharedPreferences.Editor editor = getDefaultPreferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
        notifySettingListeners(value, key);
    }

    public final void saveBoolean(String key, boolean value) {
        putSetting(value, key);
    }

    public final void onPreferenceChanged(boolean value, String key) {
        notifySettingListeners(value, key);
    }

    public final void notifyPreferenceChanged(boolean value, String key) {
        notifySettingListeners(value, key);
    }

    /** Listeners are copied under the lock and told on the main thread, outside it. */
    public final void notifySettingListeners(Object value, String key) {
        final List<SettingListener> listeners;
        synchronized (settingListeners) {
            listeners = new ArrayList<>(settingListeners);
        }
        post(() -> {
            for (SettingListener listener : listeners) {
                listener.onSettingChanged(value, key);
            }
            if ("key_real_time_monitor".equals(key)) {
                realTimeMonitor = getDefaultPreferences().getBoolean(key, false);
            }
        });
    }
}
