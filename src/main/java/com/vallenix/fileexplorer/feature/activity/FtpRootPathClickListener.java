/*
 * Opens a folder picker for choosing the FTP server's root directory. It starts from the saved
 * root, or "/" when none is stored, and shows or hides hidden files according to the app setting.
 * Confirmation goes to FtpRootConfirmListener, which receives this listener and the panel.
 */
package com.vallenix.fileexplorer.feature.activity;

import androidx.preference.Preference;

import com.caldevia.file.manager.R;

import app.core.AppSettings;
import app.core.ContentSelectPanel;

public final class FtpRootPathClickListener implements Preference.OnPreferenceClickListener {
    public final AceFtpSettingActivity.FtpSettingFragment settings;

    public FtpRootPathClickListener(AceFtpSettingActivity.FtpSettingFragment settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The global hidden-files setting decides which entries the picker lists.
        boolean show = AceSettingActivity.isHiddenFilesShown();
        HiddenFileFilter filter = new HiddenFileFilter(show);
        AceFtpSettingActivity.FtpSettingFragment fragment = settings;
        fragment.ftpServer.getClass();
        String rootDir = AppSettings.getRootDir();
        // A null root falls back to the filesystem root, so the picker always has a start path.
        if (rootDir == null) {
            rootDir = "/";
        }
        ContentSelectPanel panel = new ContentSelectPanel(fragment.getActivity(), rootDir, filter, true, false);
        panel.setNegativeButton(fragment.getString(R.string.ii), null);
        panel.setTitle(fragment.getString(R.string.abh));
        panel.setPositiveButton(fragment.getString(R.string.in), new FtpRootConfirmListener(this, panel));
        panel.show(false);
        // Returns false, like the port listener, so the click is not marked as handled.
        return false;
    }
}
