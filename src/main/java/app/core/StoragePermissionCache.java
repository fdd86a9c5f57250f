package app.core;

import android.content.Context;

/** The last known answer of the storage permission check (null: not asked yet). */
public final class StoragePermissionCache {
    public static Boolean granted;

    private StoragePermissionCache() {
    }

    public static boolean check(Context context) {
        return PermissionChecks.isStorageGranted(context);
    }
}
