/*
 * Reacts to package added, removed and replaced broadcasts for MainActivity by reloading the app
 * list and refreshing the view. When a package is added or replaced, a pending entry for that
 * package name is taken from the install tracker's map and passed to a DelayedLaunchTask. It also
 * re-queries launcher activities and clears the thumbnail cache on add or remove. On add, a
 * thumbnail task is then submitted for the new package. Any exception in this sequence is printed
 * and the remaining steps are skipped.
 */
package app.core;

import android.content.Intent;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.PackageReceiverManager;

import java.util.HashMap;

public final class PackageChangeReceiver implements PackageReceiverManager.PackageChangeListener {
    public final MainActivity activity;

    public PackageChangeReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onPackageChanged(Intent intent) {
        MainActivity mainActivity = this.activity;
        String action = intent.getAction();
        // Every other action returns at once without a reload.
        if (!"android.intent.action.PACKAGE_ADDED".equals(action)
                && !"android.intent.action.PACKAGE_REMOVED".equals(action)
                && !"android.intent.action.PACKAGE_REPLACED".equals(action)) {
            return;
        }
        try {
            mainActivity.reloadApps();
            if ("android.intent.action.PACKAGE_ADDED".equals(action) || "android.intent.action.PACKAGE_REPLACED".equals(action)) {
                InstallTracker installTracker = mainActivity.getInstallTracker();
                MainActivity launchActivity = this.activity;
                installTracker.getClass();
                // The package name is the scheme-specific part of the data URI; for example
                // "package:a.b" gives "a.b".
                String schemeSpecificPart = intent.getData().getSchemeSpecificPart();
                if (schemeSpecificPart != null) {
                    HashMap pending = installTracker.secondary;
                    // The pending entry is removed before the task starts, so a repeated broadcast
                    // for the same package does not start a second task.
                    if (pending != null && pending.get(schemeSpecificPart) != null) {
                        String str = (String) installTracker.secondary.get(schemeSpecificPart);
                        installTracker.secondary.remove(schemeSpecificPart);
                        // The task gets this activity, 3000L, the stored string and the package
                        // name.
                        new DelayedLaunchTask(launchActivity, 3000L, str, schemeSpecificPart).execute(new Void[0]);
                    }
                }
                mainActivity.getInstallTracker().getClass();
                intent.getData().getSchemeSpecificPart();
            } else if ("android.intent.action.PACKAGE_REMOVED".equals(action)) {
                mainActivity.getInstallTracker().getClass();
                intent.getData().getSchemeSpecificPart();
            }
            BaseController.queryLauncherActivities(mainActivity.getPackageManager(), true);
            if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
                String schemeSpecificPart2 = intent.getData().getSchemeSpecificPart();
                ThumbnailManager thumbnailManager = ThumbnailManager.instance;
                // The cache is cleared on add before the thumbnail task is submitted for the new
                // package name.
                thumbnailManager.cache.evictAll();
                AppExecutors.submit(new TaskRunnable4(21, thumbnailManager, schemeSpecificPart2));
            } else if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
                intent.getData().getSchemeSpecificPart();
                ThumbnailManager.instance.cache.evictAll();
                // The static current instance may not be this receiver's activity, so it is
                // refreshed separately and with true. This receiver's activity is then refreshed
                // with false for all three actions.
                MainActivity current = MainActivity.instance;
                if (current != null) {
                    current.refresh(true);
                }
            }
            mainActivity.refresh(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
