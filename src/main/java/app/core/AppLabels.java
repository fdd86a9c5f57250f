package app.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The user-visible name of an installed app. */
public final class AppLabels {
    public static String getLabel(PackageManager packageManager, ApplicationInfo appInfo) {
        return appInfo.loadLabel(packageManager).toString();
    }
}
