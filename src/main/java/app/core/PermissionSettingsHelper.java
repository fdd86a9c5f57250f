package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;

/**
 * Opens the screen where the user grants this app's permissions by hand (the MIUI permission
 * editor, else the app's system details page), through a launcher whose result the caller handles.
 * It also asks for the installed-apps permission (PermissionCheckRunnable) and reports the answer to onGranted.
 */
public final class PermissionSettingsHelper {
    public final Context context;
    public final ActivityResultLauncher<Intent> launcher;
    /** Told whether the installed-apps permission was granted. */
    public java.util.function.Consumer<Boolean> onGranted;

    public PermissionSettingsHelper(Context context, ActivityResultLauncher<Intent> launcher) {
        this.context = context;
        this.launcher = launcher;
    }

    /** The installed-apps permission counts as held where the system does not declare it. */
    public static boolean isGranted() {
        Context context = AppContextHolder.getContext();
        try {
            context.getPackageManager().getPermissionInfo("com.android.permission.GET_INSTALLED_APPS", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
        return context.checkSelfPermission("com.android.permission.GET_INSTALLED_APPS") == PackageManager.PERMISSION_GRANTED;
    }

    public void onResult(boolean granted) {
        if (onGranted != null) {
            onGranted.accept(granted);
        }
    }
}
