package caldevia;

import android.content.SharedPreferences;

import com.vallenix.fileexplorer.App;

/**
 * The stored settings the settings screens start from: read from the default preferences, then
 * applied to the running app.
 */
public final class SettingsManager {
    private static final SettingsManager instance = new SettingsManager();
    public boolean realTimeMonitor;
    public boolean rootEnabled;

    public static SettingsManager getInstance() {
        return instance;
    }

    public void loadSettings() {
        SharedPreferences prefs = App.instance.getDefaultPreferences();
        realTimeMonitor = prefs.getBoolean("key_real_time_monitor", false);
        rootEnabled = prefs.getBoolean("key_root_enable", false);
    }

    public void applySettings() {
        App.realTimeMonitor = realTimeMonitor;
        App.rootEnabled = rootEnabled;
    }
}
