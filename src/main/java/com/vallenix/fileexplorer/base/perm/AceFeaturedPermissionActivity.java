/*
 * Runs the runtime-permission flow for the app's required permissions plus an optional
 * POST_NOTIFICATIONS request, and shares progress through the PermissionState singleton, where
 * state 1 means done. onCreate marks the activity ready early when everything is already granted.
 * Otherwise onResume and onConfigurationChanged call checkPermissions while state is not 1 and
 * permissionRequestAllowed holds. checkPermissions chooses a notification request (code 105), a
 * custom all-files dialog on Android 11+, a first-time system request (code 100) or a rationale
 * dialog. onRequestPermissionsResult handles codes 100 and 105. The requesting flag blocks repeat
 * requests until a full grant or a configuration change clears it.
 */
package com.vallenix.fileexplorer.base.perm;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import com.caldevia.file.manager.R;

import java.util.Arrays;

import app.core.AppUtils;
import app.core.AppUtils2;
import app.core.BackKeyListener;
import app.core.BaseController;
import app.core.DismissListener;
import app.core.GrantClickListener;
import app.core.PermissionChecks;
import app.core.PermissionLock;
import app.core.PermissionState;
import app.core.PermissionUtils;
import app.core.RationaleClickListener;
import app.core.TabPagerController;

public abstract class AceFeaturedPermissionActivity extends BasePermissionActivity {
    public static final int REQUEST_NONE = 0;

    /**
     * Guards onPermissionsReady so it runs at most once per instance from checkPermissions.
     */
    public boolean ready = false;
    /**
     * True while a request or dialog is pending. Only an all-granted code-100 result or a
     * configuration change with a dialog showing clears it.
     */
    public boolean requesting = false;
    /**
     * Set in onCreate when nothing is missing, which turns checkPermissions into a no-op for this
     * instance.
     */
    public boolean skipPermissionFlow = false;
    public TabPagerController pagerController;
    public MaterialDialog rationaleDialog;

    public AlertDialog permissionDialog;

    /**
     * Setting the shared state to 1 stops every activity's onResume and onConfigurationChanged
     * from calling checkPermissions again.
     */
    public void onPermissionsReady() {
        if (PermissionState.getInstance().state != 1) {
            PermissionState.getInstance().state = 1;
        }
    }

    public final void checkPermissions() {
        if (skipPermissionFlow) return; // 跳过权限流程

        PermissionState.getInstance().getClass();
        PermissionState.getInstance().getClass();
        boolean needsPostNotification = PermissionState.getInstance().needsPostNotification;

        String[] requiredPermissions = PermissionChecks.requiredPermissions();

        boolean hasAllPermissions = PermissionChecks.hasPermissions(this, requiredPermissions);
        boolean actuallyGranted = hasAllPermissions;

        if (actuallyGranted) {
            // Asked only when PermissionState says it is needed, it was never asked before and it
            // is not granted. The 105 result handler records the ask, so the user is prompted at
            // most once even if they deny.
            if (needsPostNotification
                    && !getSharedPreferences("prefs_runtime", MODE_PRIVATE).getBoolean("key_has_req_post_notification_perm", false)
                    && !PermissionChecks.hasPermission(this, "android.permission.POST_NOTIFICATIONS")) {
                PermissionUtils.requestPermissionsCompat(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 105);
                return;
            }

            if (!ready) {
                ready = true;
                onPermissionsReady();
            }

            return;
        }


        // Stops a second request or dialog while one is pending, for example when onResume fires
        // again behind a system dialog.
        if (requesting) return;
        requesting = true;


        // On Android 11+ the custom all-files dialog is shown instead of a runtime request, unless
        // "key_not_support_storage_perm" is set. An existing dialog is reshown rather than
        // rebuilt. The grant button and back key are handled by GrantClickListener and
        // BackKeyListener.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !getSharedPreferences("prefs_runtime", MODE_PRIVATE).getBoolean("key_not_support_storage_perm", false)) {
            if (permissionDialog != null) {
                permissionDialog.setCancelable(false);
                permissionDialog.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ed);
                View inflate = LayoutInflater.from(this).inflate(R.layout.d2, null);
                TextView txt_grant = (TextView) inflate.findViewById(R.id.txt_grant);

                permissionDialog = builder.create();
                permissionDialog.setCancelable(false);
                permissionDialog.show();

                Window window = permissionDialog.getWindow();
                window.setContentView(inflate);

                AppUtils2.setLightStatusBar(window, false);

                txt_grant.setOnClickListener(new GrantClickListener(this));
            }
            permissionDialog.setOnKeyListener(new BackKeyListener(this, 0));
            return;
        }

        boolean isFirstReqPerm = getSharedPreferences("prefs_runtime", MODE_PRIVATE).getBoolean("key_first_req_perm", true);
        // On the first attempt (the preference defaults to true) the system dialog is requested
        // directly with code 100 and no rationale.
        if (isFirstReqPerm) {
            PermissionUtils.requestPermissionsCompat(this, requiredPermissions, 100);
            BaseController.setFirstPermissionRequest(this, false);
            return;
        }

        boolean showLink = false;

        // Only the first two entries are checked, so requiredPermissions must hold at least two.
        // showLink is passed to RationaleClickListener and is true when the system would show a
        // rationale for either entry.
        for (int i = 0; i < 2; i++) {
            if (PermissionUtils.shouldShowRationale(this, requiredPermissions[i])) {
                showLink = true;
                break;
            }
        }

        // Prevents stacking a second rationale dialog over one that is still open.
        if (rationaleDialog != null && rationaleDialog.isShowing()) {
            return;
        }

        rationaleDialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        AppUtils.setCustomView(rationaleDialog, R.layout.cz, null);
        rationaleDialog.title(R.string.a5b, null);
        rationaleDialog.cancelable(false);
        rationaleDialog.positiveButton(R.string.a0, null, new RationaleClickListener(this, 100, showLink, requiredPermissions));
        // Ties the dialog to this activity's lifecycle.
        LifecycleExtKt.lifecycleOwner(rationaleDialog, this);
        rationaleDialog.setOnDismissListener(new DismissListener(this, 1));
        rationaleDialog.show();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, final String[] requestedPermissions, int[] grantResults) {
        if (requestCode == 100) {
            PermissionLock permissionLock = PermissionChecks.lock;

            boolean allGranted = false;

            // allGranted ends true only if every result is granted. [0, -1] stops at the second
            // entry with false, and an empty array from a cancelled request leaves it false.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
                allGranted = true;
            }

            // Only requesting is cleared here. ready and PermissionState are updated by the next
            // checkPermissions call.
            if (allGranted) {
                requesting = false; // 已全部授權
                return;
            }

            // Permission denied

            PermissionState.getInstance().state = 0;

            PermissionState.getInstance().getClass();

            String[] permissionsToCheck = requestedPermissions;
            // A cancelled request can return no permission names, so the full required list is
            // used to decide showLink.
            if (permissionsToCheck.length == 0) {
                permissionsToCheck = PermissionChecks.requiredPermissions();
            }

            boolean showLink = false;
            for (String perm : permissionsToCheck) {
                if (PermissionUtils.shouldShowRationale(this, perm)) {
                    showLink = true;
                    break;
                }
            }

            // Builds the rationale dialog only when none is showing. Its button re-requests with
            // the same code and list.
            if (rationaleDialog == null || !rationaleDialog.isShowing()) {
                rationaleDialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
                AppUtils.setCustomView(rationaleDialog, R.layout.cz, null);
                rationaleDialog.title(R.string.a5b, null);
                rationaleDialog.cancelable(false);
                rationaleDialog.positiveButton(R.string.a0, null, new RationaleClickListener(this, requestCode, showLink, permissionsToCheck));
                LifecycleExtKt.lifecycleOwner(rationaleDialog, this);
                rationaleDialog.setOnDismissListener(new DismissListener(this, 1));
                rationaleDialog.show();
            }

            String[] requiredPermissions = PermissionChecks.requiredPermissions();
            Arrays.sort(requestedPermissions);
            Arrays.sort(requiredPermissions);
            Arrays.equals(requestedPermissions, requiredPermissions);
            return;
        } else if (requestCode == 105) {
            // Recorded whatever the user chose, which makes the notification request one-shot.
            getSharedPreferences("prefs_runtime", MODE_PRIVATE).edit().putBoolean("key_has_req_post_notification_perm", true).apply();
            return;
        }

        super.onRequestPermissionsResult(requestCode, requestedPermissions, grantResults);
    }

    /**
     * When shouldReq is false and ensureStorageAccess returns false, the method calls itself once
     * with shouldReq true, which goes straight to the system request.
     */
    public final void requestStorageAccess(int requestCode, boolean shouldReq, String... permissions) {
        if (shouldReq) {
            PermissionUtils.requestPermissionsCompat(this, permissions, requestCode);
        } else {
            PermissionChecks.ensureStorageAccess(this);

            if (!PermissionChecks.ensureStorageAccess(this)) {
                requestStorageAccess(requestCode, true, permissions);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // state is shared, so once any activity completes the flow, the others skip this check.
        // A startup gate (the privacy consent) holds the flow until it is passed.
        if (PermissionState.getInstance().state != 1 && permissionRequestAllowed) {
            checkPermissions();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Exceptions from the superclass onCreate are printed and swallowed so the permission
            // setup below still runs.
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When every required permission is already held, and the notification permission is
        // either not needed, already asked or granted, the activity becomes ready now and
        // checkPermissions will return immediately.
        boolean readyOnCreate = PermissionChecks.hasPermissions(this, PermissionChecks.requiredPermissions());

        if (readyOnCreate && permissionRequestAllowed) {
            PermissionState.getInstance().getClass();
            PermissionState.getInstance().getClass();
            if (!PermissionState.getInstance().needsPostNotification
                    || getSharedPreferences("prefs_runtime", MODE_PRIVATE).getBoolean("key_has_req_post_notification_perm", false)
                    || PermissionChecks.hasPermission(this, "android.permission.POST_NOTIFICATIONS")) {

                ready = true;
                skipPermissionFlow = true;
                onPermissionsReady();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dialogs are dismissed so they do not outlive the destroyed activity's window.
        if (rationaleDialog != null) {
            rationaleDialog.dismiss();
            rationaleDialog = null;
        }

        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }

        // Removes the pager's pending runnable and marks it inactive so it cannot run after
        // destroy.
        if (pagerController != null && pagerController.active) {
            ((Handler) pagerController.handler).removeCallbacks((Runnable) pagerController.runnable);
            pagerController.active = false;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getResources().updateConfiguration(newConfig, null);
        boolean rationaleShowing = rationaleDialog != null && rationaleDialog.isShowing();
        boolean permissionDialogShowing = permissionDialog != null && permissionDialog.isShowing();
        // A showing dialog is dropped and requesting is cleared, so the checkPermissions call
        // below rebuilds it with the new configuration's resources.
        if (permissionDialogShowing) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
        if (permissionDialogShowing || rationaleShowing) {
            requesting = false;
        }

        if (rationaleDialog != null) {
            rationaleDialog.dismiss();
            rationaleDialog = null;
        }

        if ( PermissionState.getInstance().state != 1 && permissionRequestAllowed ) {
            checkPermissions();
        }
    }
}
