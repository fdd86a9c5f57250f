package app.core;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vallenix.fileexplorer.base.perm.AceFeaturedPermissionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Positive button of the storage rationale dialog. While the system may still ask (showLink), the
 * permissions are requested again; after "don't ask again" the app's settings page opens instead.
 */
public final class RationaleClickListener implements Function1<MaterialDialog, Unit> {
    public final AceFeaturedPermissionActivity activity;
    public final int requestCode;
    public final boolean showLink;
    public final String[] permissions;

    public RationaleClickListener(AceFeaturedPermissionActivity activity, int requestCode, boolean showLink, String[] permissions) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.showLink = showLink;
        this.permissions = permissions;
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        activity.requesting = false;
        if (showLink) {
            activity.requestStorageAccess(requestCode, true, permissions);
        } else {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())));
        }
        return Unit.INSTANCE;
    }
}
