/*
 * Shows a Material dialog for editing the FTP port when its preference is tapped. The field is
 * prefilled with the current AppSettings port and accepts numbers only. The typed text goes to
 * DispatchFunction in mode 0; this listener only builds and shows the dialog.
 */
package com.vallenix.fileexplorer.feature.activity;

import android.text.InputType;

import androidx.preference.Preference;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;

import com.caldevia.file.manager.R;

import app.core.AppSettings;
import app.core.DispatchFunction;

public final class FtpPortClickListener implements Preference.OnPreferenceClickListener {
    public final AceFtpSettingActivity.FtpSettingFragment settings;

    public FtpPortClickListener(AceFtpSettingActivity.FtpSettingFragment settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AceFtpSettingActivity.FtpSettingFragment fragment = settings;
        MaterialDialog builder = new MaterialDialog(fragment.getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
        builder.title(R.string.abg, null);
        AppSettings.getInstance().getClass();
        // The current port becomes the field's starting text, e.g. 2121 becomes "2121".
        String value = String.valueOf(AppSettings.getPort());
        // Entered text goes to DispatchFunction mode 0. Both buttons below get null listeners.
        DialogInputExtKt.input(builder, null, null, value, null, InputType.TYPE_CLASS_NUMBER, null, true, false, new DispatchFunction(this, 0));
        builder.positiveButton(R.string.in, null, null);
        builder.negativeButton(R.string.ii, null, null);
        // Binding the dialog to the activity's lifecycle dismisses it when that activity is
        // destroyed.
        LifecycleExtKt.lifecycleOwner(builder, fragment.getActivity());
        builder.show();
        // Returning false leaves the click unhandled here, so the preference framework may still
        // apply its default handling.
        return false;
    }
}
