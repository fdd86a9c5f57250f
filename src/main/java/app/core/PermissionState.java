package app.core;

import android.os.Build;

/**
 * Shared by every permission screen. state 1 marks the storage permission flow done, 0 a denial.
 * POST_NOTIFICATIONS exists as a runtime permission from API 33 on.
 */
public final class PermissionState {
    private static final PermissionState INSTANCE = new PermissionState();

    public int state;
    public final boolean needsPostNotification = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;

    public static PermissionState getInstance() {
        return INSTANCE;
    }
}
