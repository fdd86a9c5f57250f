package app.core;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

/** Reads a package's info: an installed package by name, or an APK file by its path. */
public final class PackageLoader {
    public static final int defaultFlags = 0;

    private PackageLoader() {
    }

    public static PackageInfo loadPackage(int flags, String nameOrPath) throws PackageManager.NameNotFoundException {
        PackageManager pm = PackageInfoUtils.getPackageManager();
        if (!new File(nameOrPath).isFile()) {
            return pm.getPackageInfo(nameOrPath, flags);
        }
        PackageInfo info = pm.getPackageArchiveInfo(nameOrPath, flags);
        if (info != null && info.applicationInfo != null) {
            info.applicationInfo.sourceDir = nameOrPath;
            info.applicationInfo.publicSourceDir = nameOrPath;
        }
        return info;
    }
}
