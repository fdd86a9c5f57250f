package app.core;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/** A message dialog shown while a permission-gated task runs; cancelling it cancels the task. */
public final class PermissionDialog {
    public final Object dialog;
    public final Object task;

    public PermissionDialog(Context context, String message, Object task) {
        this.task = task;
        MaterialDialog materialDialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        materialDialog.message(null, message, null);
        materialDialog.setOnCancelListener(d -> {
            if (task instanceof FileTask) {
                ((FileTask) task).cancel();
            }
        });
        this.dialog = materialDialog;
    }
}
