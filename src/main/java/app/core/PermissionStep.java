package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.github.lorvono.space.AceTrashResultByTypeActivity;

/**
 * A step of the trash result screen's storage-permission path (PermissionUtils.requestPermission):
 * kind 0 asks for storage access (all-files access from Android 11 on), kind 1 deletes the selected
 * items as the confirm dialog's OK does.
 */
public final class PermissionStep implements Runnable {
    public final Activity activity;
    public final int kind;

    public PermissionStep(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
                }
            } else {
                PermissionUtils.requestPermissionsCompat(activity, PermissionChecks.requiredPermissions(), 1);
            }
        } else if (activity instanceof AceTrashResultByTypeActivity) {
            new ConfirmClickListener((AceTrashResultByTypeActivity) activity).onClick(null);
        }
    }
}
