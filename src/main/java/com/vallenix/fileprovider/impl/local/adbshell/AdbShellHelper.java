package com.vallenix.fileprovider.impl.local.adbshell;

import android.content.Context;

import app.core.ActionDispatcher;
import app.core.ContinuationTask;
import app.core.ShellCallback;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caldevia.file.manager.R;

/**
 * Asks for the ADB helper's service: its dialog opens the guide (ActionDispatcher 3) or connects
 * (ContinuationTask 2); onGranted runs once connected, onDenied when not or when cancelled.
 */
public final class AdbShellHelper {
    public final Context context;
    public ShellCallback onGranted;
    public ShellCallback onDenied;

    public AdbShellHelper(Context context) {
        this.context = context;
    }

    /** A restricted folder (Android/data, obb) can be read once the helper's service is the data access. */
    public static boolean canAccess(String path) {
        return app.core.DisplayUtil.getDataAccessType() == com.vallenix.fileprovider.impl.local.zwcuri.DataAccessType.ADB;
    }

    public void request() {
        ShellTask task = new ShellTask();
        task.primaryCallback = onGranted;
        task.secondaryCallback = onDenied;
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(R.string.adb_helper_title, null);
        dialog.message(R.string.adb_helper_message, null, null);
        dialog.noAutoDismiss();
        dialog.positiveButton(R.string.adb_helper_connect, null, new ContinuationTask(2, dialog, task));
        dialog.neutralButton(R.string.oh, null, new ActionDispatcher(this, 3));
        dialog.negativeButton(android.R.string.cancel, null, d -> {
            d.dismiss();
            if (onDenied != null) {
                onDenied.run();
            }
            return kotlin.Unit.INSTANCE;
        });
        dialog.show();
    }
}
