package app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

/** The main screen's installed-app actions: the selection menu's uninstall asks the system to remove each app. */
public final class AppHolder {

    public final Activity activity;

    public AppHolder(Activity activity) {
        this.activity = activity;
    }

    // One system uninstall prompt per selected app
    public void uninstallApps(List<SmbDirectoryItem> apps) {
        for (SmbDirectoryItem app : apps) {
            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + app.packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }
}
