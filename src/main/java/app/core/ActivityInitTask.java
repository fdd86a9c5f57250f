package app.core;

import com.vallenix.fileexplorer.MainActivity;

/** Runs once the file icons are loaded: the main screen's pages redraw with them. */
public final class ActivityInitTask implements Runnable {
    public final MainActivity activity;

    public ActivityInitTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.runOnUiThread(() -> activity.refresh(false));
        }
    }
}
