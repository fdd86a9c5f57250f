package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.provider.Settings;

/** The system screens of an installed app. */
public final class AppSettingsHelper {
    private AppSettingsHelper() {
    }

    /** Opens the system's details screen of the app (the properties of an app entry). */
    public static void openAppSettings(Context context, ApplicationInfo appInfo) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + appInfo.packageName)));
    }
}
