/*
 * Handles confirmation of the FTP root path dialog. It reads the typed path and reopens account
 * dialog 105 when the input is blank. Otherwise it appends a slash when needed and stores the path
 * in the fragment's userName. owner links back to the settings fragment, and dialog is the panel
 * holding the path field.
 */
package com.vallenix.fileexplorer.feature.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.vallenix.fileexplorer.App;
import com.caldevia.file.manager.R;

import java.io.File;

import app.core.ContentSelectPanel;
import app.core.FtpServerConnector;
import app.core.PrefsUtil;
import app.core.StringHelpers;

public final class FtpRootConfirmListener implements DialogInterface.OnClickListener {
    public final FtpRootPathClickListener owner;
    public final ContentSelectPanel dialog;

    public FtpRootConfirmListener(FtpRootPathClickListener owner, ContentSelectPanel dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        di.dismiss();
        String path = dialog.pathView.getText().toString();
        String lpTrim1 = path.trim();
        // Whitespace-only input counts as empty and reopens dialog 105 before any validation.
        if (lpTrim1.equals("")) {
            AceFtpSettingActivity.FtpSettingFragment settings = owner.settings;
            settings.showAccountDialog(105);
            return;
        }

        // Validity is checked on the path as typed, before any slash is appended.
        boolean isValidPath = path.length() != 0 && new File(path).isDirectory();

        char charAt3 = StringHelpers.charAt(1, path);
        if (charAt3 != '/') {
            path = path.concat("/");
        }

        AceFtpSettingActivity.FtpSettingFragment settings = owner.settings;
        // userName receives the path before validation, so the fragment keeps a rejected entry
        // too.
        settings.userName = path;
        // Only an existing directory updates the summary, saves key_ftp_svr_root and starts a
        // connection. Connection errors are shown in a toast, and any other path reopens dialog 105.
        if (isValidPath) {
            settings.rootDirPref.setSummary(owner.settings.getText(R.string.j2) + path);
            Context context = App.p;
            SharedPreferences sp = PrefsUtil.getPreferences(context);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("key_ftp_svr_root", path);
            editor.apply();
            try {
                final FtpServerConnector ftpManager = FtpServerConnector.getInstance();
                // The listener gets the path with the slash appended, and it strips a trailing
                // slash when storing the server root.
                ftpManager.connect(owner.settings.getActivity(), new FtpConnectListener(this, ftpManager, path));
            } catch (Exception e) {
                Toast.makeText(context, String.valueOf(e), Toast.LENGTH_SHORT).show();
            }
        } else {
            settings.showAccountDialog(105);
        }
    }
}
