package com.vallenix.fileexplorer.feature.activity;

import androidx.preference.Preference;

import com.caldevia.file.manager.R;

import app.core.AlertDialogBuilder;
import app.core.AppSettings;
import app.core.InputDialogHelper;
import app.core.PortInputCallback;

public final class FtpPortClickListener implements Preference.OnPreferenceClickListener {
    public final AceFtpSettingActivity.FtpSettingFragment settings;

    public FtpPortClickListener(AceFtpSettingActivity.FtpSettingFragment settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AceFtpSettingActivity.FtpSettingFragment fragment = settings;
        AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getActivity());
        builder.setTitle(null, R.string.abg);
        // Throws if AppSettings has no instance.
        AppSettings.getInstance().getClass();
        // The input is prefilled with the stored port as decimal text, e.g. 2121 becomes "2121".
        String value = String.valueOf(AppSettings.getPort());
        // Entered text goes to PortInputCallback. Both buttons below get null listeners.
        InputDialogHelper.setupInput(builder, value, null, new PortInputCallback(this, 0));
        builder.setPositiveButton(R.string.in, null, null);
        builder.setNegativeButton(R.string.ii, null, null);
        com.afollestad.materialdialogs.lifecycle.a.a(builder, fragment.getActivity());
        builder.show();
        // Returns false, so the preference's default click handling still runs.
        return false;
    }
}
