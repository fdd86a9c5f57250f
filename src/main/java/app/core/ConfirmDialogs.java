package app.core;

import android.content.Context;
import android.view.View;

/**
 * Opens a confirmation step from a selection menu: the task builds and shows its own confirm dialog
 * (TaskRunnable2 kind 12 calls MainActivity.showConfirm), so it is handed to the anchor's UI thread;
 * message is the optional text of that step (null: the task's own).
 */
public final class ConfirmDialogs {

    private ConfirmDialogs() {
    }

    public static void show(Context context, View anchor, Runnable task, String message) {
        if (anchor != null) {
            anchor.post(task);
        } else {
            task.run();
        }
    }
}
