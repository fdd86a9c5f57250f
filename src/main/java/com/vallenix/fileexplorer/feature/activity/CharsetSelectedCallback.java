/*
 * Applies a charset picked in the FTP settings dialog. A value equal to the one current when the
 * dialog opened is ignored. A name the JVM accepts is saved to preferences, copied to
 * FtpServer.charset and shown in the preference summary. Any other name shows a short toast.
 */
package com.vallenix.fileexplorer.feature.activity;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.vallenix.fileexplorer.App;
import com.caldevia.file.manager.R;

import java.nio.charset.Charset;

import app.core.AppSettings;
import app.core.FtpServer;
import app.core.PrefsUtil;
import app.core.ToastUtils;
import app.core.ValueSelectedListener;

public final class CharsetSelectedCallback implements ValueSelectedListener {
    public final CharsetPreferenceClickListener owner;
    public final String currentCharset;

    public CharsetSelectedCallback(CharsetPreferenceClickListener owner, String str) {
        this.owner = owner;
        this.currentCharset = str;
    }

    @Override
    public final void onValueSelected(int i, String str2, String str) {
        // Only the second string is used as the charset name; the int and the third string are
        // ignored.
        if (!currentCharset.equals(str2)) {
            boolean isValid = true;
            try {
                // Charset.forName throws for an illegal or unsupported name, including null, and
                // the catch turns that into a rejection.
                if (Charset.forName(str2) == null) {
                    isValid = false;
                }
            } catch (Exception e) {
                isValid = false;
            }
            if (isValid) {
                CharsetPreferenceClickListener owner = this.owner;
                AppSettings.getInstance().getClass();
                SharedPreferences.Editor editor = PrefsUtil.getPreferences(App.instance).edit();
                editor.putString("key_ftp_svr_charset", str2);
                editor.apply();
                // Both the saved preference and the static FtpServer.charset are updated, so later
                // reads of either see the new name.
                FtpServer.charset = str2;
                // The summary is the label text followed by the name, e.g. label + "GBK".
                owner.settings.charsetPref.setSummary(owner.settings.getText(R.string.ab_) + str2);
                return;
            }
            ToastUtils.showToast(R.string.abb, this.owner.settings.getActivity(), Toast.LENGTH_SHORT);
        }
    }
}
