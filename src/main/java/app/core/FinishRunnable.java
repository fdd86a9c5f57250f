package app.core;

import android.app.Activity;

// Closes a screen from the main thread once its work is done (kind 0: after the save panel is dismissed, 2: finishOnMainThread)
public final class FinishRunnable implements Runnable {

    public final Activity activity;

    public final int kind;

    public FinishRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
