package app.core;

import android.app.Activity;
import android.app.ProgressDialog;

import java.util.WeakHashMap;

/**
 * Shows (show = true) or takes down the activity's wait dialog while background work copies or
 * opens a file; posted to the UI thread. One dialog per activity, not cancelable.
 */
public final class ProgressTask implements Runnable {
    private static final WeakHashMap<Activity, ProgressDialog> SHOWN = new WeakHashMap<>();

    public final Activity activity;
    public final boolean show;
    public final int kind;

    public ProgressTask(Activity activity, boolean show, int kind) {
        this.activity = activity;
        this.show = show;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (show) {
            if (activity.isFinishing()) {
                return;
            }
            ProgressDialog dialog = SHOWN.get(activity);
            if (dialog == null) {
                dialog = new ProgressDialog(activity);
                dialog.setCancelable(false);
                SHOWN.put(activity, dialog);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            ProgressDialog dialog = SHOWN.remove(activity);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
