package app.core;

/** The one progress dialog shown app-wide, and whether it shows (CleanupTask case 23 dismisses it). */
public final class ProgressDialogs {
    public static TaskProgressDialog current;
    public static boolean showing;
}
