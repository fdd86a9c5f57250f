/*
 * Shared base for the settings screens: when the preference tree is created it gets the
 * SettingsManager instance, loads the stored settings and then applies them, in that order.
 */
package com.vallenix.fileexplorer.feature.setting;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import caldevia.SettingsManager;

public class BaseSettingsFragment extends PreferenceFragmentCompat {

    protected SettingsManager settingsManager;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        settingsManager = SettingsManager.getInstance();
        settingsManager.loadSettings();
        settingsManager.applySettings();
    }
}
