package app.core;

import android.view.View;
import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.App;
import java.io.File;

/**
 * Asks for the download folder (the settings entry key_change_download_path): an existing folder
 * is stored and shown as the entry's summary.
 */
public final class DownloadPathCallback implements View.OnClickListener, InputListener {
    public final SettingsFragment fragment;

    public DownloadPathCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PlainDialogBuilder dialog = new PlainDialogBuilder(this.fragment.requireActivity(), this.fragment.getString(R.string.text_downloads), AppSettings.getDownloadPath());
        dialog.listener = this;
        dialog.visible = true;
        dialog.show();
    }

    @Override
    public boolean onInputConfirmed(String path) {
        if (!new File(path).isDirectory()) {
            ToastUtils.show(R.string.yh, this.fragment.getActivity(), android.widget.Toast.LENGTH_SHORT);
            return false;
        }
        PrefsUtil.getPreferences(App.instance).edit().putString("key_change_download_path", path).apply();
        this.fragment.pathPref.setSummary(path);
        return true;
    }
}
