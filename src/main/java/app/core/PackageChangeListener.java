package app.core;

import android.content.Intent;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.PackageReceiverManager;

/** An app was installed, removed or changed: the main screen reloads its app pages. */
public final class PackageChangeListener implements PackageReceiverManager.PackageChangeListener {
    public final MainActivity activity;

    public PackageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPackageChanged(Intent intent) {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(activity::reloadApps);
        }
    }
}
