package app.core;

import android.content.Context;

import com.google.android.play.core.splitcompat.SplitCompat;

/**
 * Starts the app's on-demand features (StartupTask): Play's split-install manager, when one is set,
 * and the install progress that StartupTask and InstallStateListener show.
 */
public final class FeatureInstaller {
    public static com.google.android.play.core.splitinstall.SplitInstallManager installManager;
    public static int progressSize;
    public static String progressTitle;
    public static boolean progressShown;

    /** The feature is installed: makes its split's code reachable, then runs the action. */
    public static void launch(Context context, Runnable action) {
        SplitCompat.install(context);
        action.run();
    }

    public static void showProgress(int size, String title, boolean show) {
        progressSize = size;
        if (title != null) {
            progressTitle = title;
        }
        progressShown = show;
    }
}
