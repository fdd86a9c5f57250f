/*
 * Settings screen with one switch that shows or hides the storage service notification as soon as
 * it is toggled.
 */
package com.vallenix.fileexplorer.feature.setting;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.Preference;

import com.github.bravotix.AceStorageService;
import com.caldevia.file.manager.R;

import app.core.PrefsManager;

public class NotificationSettingFragment extends BaseSettingsFragment {

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.g);

    findPreference("key_show_sd_notification").setOnPreferenceChangeListener((preference, newValue) -> onNotifySettingChanged(preference, newValue));
  }

  private boolean onNotifySettingChanged(Preference preference, Object newValue) {
    // newValue is cast to Boolean, so the preference must be a two-state switch.
    boolean newSwitch = (Boolean) newValue;
    if (newSwitch)
      AceStorageService.showNotification(getContext());
    else
      AceStorageService.hideNotification(getContext());
    // Written as true on every change, on or off, before returning true so the switch keeps its
    // new value.
    PrefsManager.getInstance().putBoolean("key_change_sd_notify_sw_self", true);
    return true;
  }
}
