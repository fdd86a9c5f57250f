package app.core;

import android.content.pm.PackageInfo;
import android.os.Build;

/** What the app details header shows of a package. */
public final class PackageInfoHelper {
    private PackageInfoHelper() {
    }

    /** No package, or one without an application (an APK that could not be read). */
    public static boolean isInvalid(PackageInfo info) {
        return info == null || info.applicationInfo == null;
    }

    /** "1.2 (12)": the version name and code. */
    public static String getVersionName(PackageInfo info) {
        return info.versionName + " (" + info.getLongVersionCode() + ")";
    }

    public static String getCompileSdk(PackageInfo info) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && info.applicationInfo.compileSdkVersion != 0 ? String.valueOf(info.applicationInfo.compileSdkVersion) : "?";
    }
}
