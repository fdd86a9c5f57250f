/*
 * Saves a switch's checked state to shared preferences under one of two keys chosen by mode.
 */
package app.core;

import android.widget.CompoundButton;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.feature.activity.AceAnalyzeActivity;
import com.vallenix.fileexplorer.feature.activity.AceSettingActivity;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;

    public SettingsCheckedListener(int _mode) {
        this.mode = _mode;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            // Mode 0 stores the deep-analysis toggle and notifies nobody.
            case 0:
                int defaultRequest = AceAnalyzeActivity.DEFAULT_REQUEST;
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously.
                PrefsUtil.getPreferences(App.instance).edit().putBoolean("key_enable_deep_analysis", isChecked).apply();
                break;
            default:
                int defaultValue = AceSettingActivity.DEFAULT_VALUE;
                PrefsUtil.getPreferences(App.instance).edit().putBoolean("key_hidden_files", isChecked).apply();
                // The hidden-files change is announced through App only after it is stored, so
                // anything reacting to it reads the new preference.
                App.instance.notifyPreferenceChanged(isChecked, "key_hidden_files");
        }
    }
}
