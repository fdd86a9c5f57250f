package app.core;

import com.vallenix.fileexplorer.MainActivity;

/**
 * Posted to AppExecutors to open a resolved remote location off the click: kind 1 opens it as a
 * file in the main window, on the UI thread.
 */
public final class OpenRemoteFileTask implements Runnable {
    public final MainActivity activity;
    public final String path;
    public final int kind;

    public OpenRemoteFileTask(MainActivity activity, String path, int kind) {
        this.activity = activity;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                this.activity.runOnUiThread(() -> this.activity.openFile(null, this.path));
                return;
            default:
        }
    }
}
