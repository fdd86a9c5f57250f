package com.vallenix.fileexplorer.feature.activity;

import androidx.preference.Preference;

import app.core.PreferenceClickListener;

public final class FtpSettingClickListener implements PreferenceClickListener {
    public final AceFtpSettingActivity.FtpSettingFragment settings;

    public FtpSettingClickListener(AceFtpSettingActivity.FtpSettingFragment settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Passes 110 to showAccountDialog. Returning true marks the click handled.
        settings.showAccountDialog(110);
        return true;
    }
}
