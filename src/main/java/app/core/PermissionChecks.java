package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

/**
 * Storage access checks. From Android 11 on, storage access means all-files access; before it,
 * the two runtime storage permissions.
 */
public final class PermissionChecks {
    public static final PermissionLock lock = new PermissionLock();

    public static String[] requiredPermissions() {
        return new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    public static boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && (permission.equals("android.permission.READ_EXTERNAL_STORAGE")
                || permission.equals("android.permission.WRITE_EXTERNAL_STORAGE"))) {
            return Environment.isExternalStorageManager();
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isStorageGranted(Context context) {
        return hasPermissions(context, requiredPermissions());
    }

    public static boolean ensureStorageAccess(Context context) {
        return isStorageGranted(context);
    }
}
