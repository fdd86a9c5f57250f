/*
 * Settings screen for layout options: one entry reopens MainActivity on its all-tools tab, and a
 * switch stores the double-row toolbar choice through App.
 */
package com.vallenix.fileexplorer.feature.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.preference.Preference;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.caldevia.file.manager.R;

public class SettingLayoutFragment extends BaseSettingsFragment implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Runs the base load-and-apply of settings before this screen's entries are added from the
        // resource.
        super.onCreatePreferences(savedInstanceState, rootKey);
        addPreferencesFromResource(R.xml.k);

        findPreference("key_all_tools_layout").setOnPreferenceClickListener(this);
        findPreference("key_toolbar_layout_double").setOnPreferenceChangeListener(this);

    }

    @Override
    public boolean onPreferenceChange(@NonNull Preference preference, Object newValue) {
        if ("key_toolbar_layout_double".equals(preference.getKey())) {
            boolean b = (boolean) newValue;
            // The value is written both by App.saveBoolean and, through the true return, by the
            // preference itself.
            App.getInstance().saveBoolean("key_toolbar_layout_double", b);
            return true;
        }
        return false;
    }

    @Override
    public boolean onPreferenceClick(@NonNull Preference preference) {
        if ("key_all_tools_layout".equals(preference.getKey())) {
            Activity activity = getActivity();
            if (null != activity) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("action", "open_tab_all_tools");
                // This activity is finished before MainActivity starts with the action extra, so
                // it is removed from the back stack; with a null activity nothing happens, but the
                // click still counts as handled.
                activity.finish();
                activity.startActivity(intent);
            }
            return true;
        }
        return false;
    }
}
