package app.core;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Package details by name through PackageInfoUtils; flags are the ones asked when none are given. */
public final class PackageInfoLoader {
    public static final int flags = 0;

    public static PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return PackageInfoUtils.getPackageManager().getPackageInfo(packageName, flags);
    }
}
