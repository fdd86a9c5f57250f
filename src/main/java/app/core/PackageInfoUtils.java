/*
 * Looks up PackageInfo through one lazily created PackageManager. It picks the flags overload that
 * matches the platform version and lets any lookup failure propagate unchanged.
 */
package app.core;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class PackageInfoUtils {
    public static PackageManager getPackageManager() {
        // The lazy value is built by ServiceSupplier(1) on first access and reused afterwards.
        // getClass() throws NullPointerException if the value is null.
        Object value = packageManagerHolder.getValue();
        value.getClass();
        return (PackageManager) value;
    }

    public static final kotlin.Lazy packageManagerHolder = kotlin.LazyKt.lazy(new ServiceSupplier(1));

    public static PackageInfo getPackageInfo2(int flags, String packageName) {
        try {
            packageName.getClass();
            PackageInfo info;
            // From API 33, flags go through PackageInfoFlags; older versions take the int
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PackageInfo flaggedInfo = getPackageManager().getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags));
                flaggedInfo.getClass();
                return flaggedInfo;
            } else {
                info = getPackageManager().getPackageInfo(packageName, flags);
                info.getClass();
                return info;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
