package app.core;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

/**
 * Opens the screen where the user grants this app's permissions by hand (the MIUI permission
 * editor, else the app's system details page), through a launcher whose result the caller handles.
 */
public final class PermissionSettingsHelper {
    public final Context context;
    public final ActivityResultLauncher<Intent> launcher;

    public PermissionSettingsHelper(Context context, ActivityResultLauncher<Intent> launcher) {
        this.context = context;
        this.launcher = launcher;
    }
}
