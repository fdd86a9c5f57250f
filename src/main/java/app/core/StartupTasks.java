package app.core;

import com.vallenix.fileexplorer.MainActivity;

/**
 * What the app redoes when the drives it lists change after start-up (BackgroundTask kind 15, posted
 * once a cloud drive's path is recorded or dropped): the main window, if open, lists its content
 * again so the drive list it shows is current.
 */
public final class StartupTasks {
    private StartupTasks() {
    }

    public static void run() {
        MainActivity activity = MainActivity.instance;
        if (activity != null) {
            activity.refreshContent();
        }
    }
}
