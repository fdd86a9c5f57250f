package app.core;

/** Dismisses the app-wide progress dialog (ProgressDialogs.current) on the main thread, from any thread. */
public final class ProgressHelper {
    private ProgressHelper() {
    }

    public static void dismiss() {
        CommonUtils.postToMainThread(new CleanupTask(23));
    }
}
