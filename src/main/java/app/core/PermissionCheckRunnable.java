/*
 * In mode 0, checks the installed-apps permission for a PermissionSettingsHelper and reports the
 * outcome through its onResult. In any other mode, it only reports false. When the permission is
 * not already granted, mode 0 looks up which package declares GET_INSTALLED_APPS and then shows a
 * permission dialog. The dialog's two actions are a DeferredActionRunnable carrying that lookup
 * result and a new PermissionCheckRunnable in mode 1, so the second action ends in
 * onResult(false).
 */
package app.core;

import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.fileexplorer.feature.app.PermType;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionCheckRunnable implements Runnable {
    public final int mode;
    public final PermissionSettingsHelper host;

    public PermissionCheckRunnable(PermissionSettingsHelper helper, int i) {
        mode = i;
        host = helper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean declaredByMiui = false;
        switch (mode) {
            case 0:
                // Mode 0 needs the helper's context to be an AppCompatActivity; any other context
                // makes this cast throw ClassCastException.
                AppCompatActivity appCompatActivity = (AppCompatActivity) host.context;
                if (PermissionSettingsHelper.isGranted()) {
                    // An already granted permission short-circuits, so no package lookup or dialog
                    // happens.
                    host.onResult(true);
                    return;
                }
                // A NameNotFoundException is only logged and leaves declaredByMiui false, so the
                // dialog is still shown.
                try {
                    PackageManager packageManager = appCompatActivity.getPackageManager();
                    PermissionInfo permissionInfo = packageManager.getPermissionInfo("com.android.permission.GET_INSTALLED_APPS", 0);
                    // True only when the declaring package name equals the fixed package string; a
                    // null PermissionInfo compares as null and gives false.
                    declaredByMiui = Intrinsics.areEqual(permissionInfo != null ? permissionInfo.packageName : null, "com.lbe.security.miui");
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                CompositeHelper permissionHelper = new CompositeHelper(PermType.INSTALLED_APPS);
                permissionHelper.showPermissionDialog(
                        appCompatActivity,
                        new DeferredActionRunnable(declaredByMiui, host, 3),
                        new PermissionCheckRunnable(host, 1));
                return;
            default:
                host.onResult(false);
                return;
        }
    }
}
