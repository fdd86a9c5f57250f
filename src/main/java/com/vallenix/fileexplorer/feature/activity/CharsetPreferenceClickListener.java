/*
 * Opens a charset picker when the FTP server charset preference is tapped, seeded with the stored
 * key_ftp_svr_charset value or UTF-8 when none is saved. The choice is handled by
 * CharsetSelectedCallback, which gets this listener and the charset that was current when the
 * dialog opened.
 */
package com.vallenix.fileexplorer.feature.activity;

import androidx.preference.Preference;

import com.vallenix.fileexplorer.App;

import app.core.AppSettings;
import app.core.CharsetPickerDialog;
import app.core.PrefsUtil;

public final class CharsetPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final AceFtpSettingActivity.FtpSettingFragment settings;

    public CharsetPreferenceClickListener(AceFtpSettingActivity.FtpSettingFragment fragment) {
        this.settings = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // getClass on the instance acts as a null check: a missing AppSettings instance throws
        // before preferences are read.
        AppSettings.getInstance().getClass();
        String charset = PrefsUtil.getPreferences(App.instance).getString("key_ftp_svr_charset", "UTF-8");
        CharsetPickerDialog dialog = new CharsetPickerDialog(settings.getActivity(), charset, new CharsetSelectedCallback(this, charset));
        dialog.cancelable = false;
        dialog.show();
        // Returning true marks the click as handled for the preference framework.
        return true;
    }
}
