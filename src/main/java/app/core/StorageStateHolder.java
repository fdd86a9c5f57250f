package app.core;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

/** The storage prompt of the current screen and the storage access, checked once per process. */
public final class StorageStateHolder {
    public static DynamicHolder currentHolder;
    public static Boolean cachedStorageAccess;

    /** All-files access from Android 11 on, the storage grant before. */
    public static boolean checkStorageAccess(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return PermissionChecks.isStorageGranted(context);
    }
}
