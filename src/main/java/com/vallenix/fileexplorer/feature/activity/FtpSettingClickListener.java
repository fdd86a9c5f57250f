/*
 * Forwards a tap on this FTP preference to the fragment's account dialog, passing the value 110,
 * and reports the click as handled.
 */
package com.vallenix.fileexplorer.feature.activity;

import androidx.preference.Preference;


public final class FtpSettingClickListener implements Preference.OnPreferenceClickListener {
    public final AceFtpSettingActivity.FtpSettingFragment settings;

    public FtpSettingClickListener(AceFtpSettingActivity.FtpSettingFragment settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        settings.showAccountDialog(110);
        return true;
    }
}
