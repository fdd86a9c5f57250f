package app.core;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.vallenix.fileexplorer.base.perm.AceFeaturedPermissionActivity;

/**
 * "Grant" of a permission dialog. On the all-files dialog of the permission screen it opens the
 * system's all-files access page for this app (the screen checks again on resume); on a
 * CompositeHelper dialog it closes the dialog and runs the grant action.
 */
public final class GrantClickListener implements View.OnClickListener {
    public final Object target;
    public final Runnable onGrant;

    public GrantClickListener(AceFeaturedPermissionActivity activity) {
        this.target = activity;
        this.onGrant = null;
    }

    public GrantClickListener(CompositeHelper helper, Runnable onGrant) {
        this.target = helper;
        this.onGrant = onGrant;
    }

    @Override
    public void onClick(View view) {
        if (target instanceof CompositeHelper) {
            Object dialog = ((CompositeHelper) target).secondary;
            if (dialog instanceof Dialog) {
                ((Dialog) dialog).dismiss();
            }
            if (onGrant != null) {
                onGrant.run();
            }
            return;
        }
        AceFeaturedPermissionActivity activity = (AceFeaturedPermissionActivity) target;
        if (activity.permissionDialog != null) {
            activity.permissionDialog.dismiss();
        }
        // The next onResume shows the dialog again if access is still missing.
        activity.requesting = false;
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
        }
    }
}
