package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;

/** A message dialog shown while a permission-gated task runs; cancelling it cancels the task, its end closes it. */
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
        if (task instanceof FileTask) {
            // Closes once the task has run: the close is posted after the work that the task posts.
            ((FileTask) task).listener = new TaskListener(context, 0) {
                @Override
                public void onTaskEvent(FileTask ended, int event, Object[] args) {
                    super.onTaskEvent(ended, event, args);
                    if (event == 4) {
                        new Handler(Looper.getMainLooper()).post(materialDialog::dismiss);
                    }
                }
            };
        }
        this.dialog = materialDialog;
    }
}
