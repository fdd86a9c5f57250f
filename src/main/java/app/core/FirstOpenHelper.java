package app.core;

import android.app.Activity;

import java.util.HashMap;

/**
 * The "open with" choices made on the first run before the main window was ready, by file
 * extension (pendingTasks); the first start of the main window records them (OpenRecordTask)
 * and flushes them.
 */
public final class FirstOpenHelper {
    public static boolean initialized;
    public static final HashMap<String, PendingEntry> pendingTasks = new HashMap<>();

    private FirstOpenHelper() {
    }

    /** The records can be written once the main window is up. */
    public static boolean canInit(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    public static void flush(Activity activity) {
        synchronized (pendingTasks) {
            pendingTasks.clear();
        }
    }
}
