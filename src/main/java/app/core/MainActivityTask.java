/*
 * Runs one of four jobs against a MainActivity, picked by taskType when the task is built. The
 * launch job counts launches in PrefsManager. On the third counted launch, unless premium status
 * is lapsed and stopped, it asks for the notification permission or shows the rate dialog. The
 * media job hands the existing media directories to MediaScannerConnection. The root job sets the
 * root-mode setting around a root request, refreshes recent files and posts a follow-up UI task to
 * the main thread.
 */
package app.core;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.billing.verification.PremiumHistoryState;
import com.vallenix.fileexplorer.billing.verification.PremiumLifecycleState;
import com.caldevia.file.manager.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * taskType picks the job: 0 runs the launch checks, 1 clears the exit-pending flag, 2 runs the media
 * scan, and anything else makes the root request.
 */
public final class MainActivityTask implements Runnable {

    public final MainActivity activity;
    public final int taskType;

    public MainActivityTask(MainActivity activity, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final MainActivity activity = this.activity;

        switch (taskType) {
            case 0: // Launch Handler
                // Returning here skips the counter too, so launches made while skipLaunchTasks is
                // set are not counted.
                if (activity.skipLaunchTasks) {
                    return;
                }
                RateDialogAction helper = new RateDialogAction(6);
                PrefsManager prefs = PrefsManager.getInstance();
                // The counter starts from 0 when the key is missing, so the first launch stores 1
                // and the third stores 3, the only value that leads to a prompt below.
                int launchTimes = prefs.prefs.getInt("key_main_launch_times", 0) + 1;
                prefs.putInt(launchTimes, "key_main_launch_times");

                if (!AnimatorAdapter.active) {
                    FileUtils2.prepare();
                }

                BitmapCodec.clearRecallOffer();
                PremiumStatus membership = PremiumRepository.currentStatus();
                boolean isLapsedExpired = false;
                if (membership.historyState == PremiumHistoryState.LAPSED) {
                    // Only a LAPSED history combined with one of these four lifecycle states
                    // blocks the prompt: LAPSED with PAUSED skips it, while PAUSED with another
                    // history does not. The launch has already been counted either way.
                    isLapsedExpired = Arrays.asList(new PremiumLifecycleState[]{PremiumLifecycleState.EXPIRED, PremiumLifecycleState.ON_HOLD, PremiumLifecycleState.PAUSED, PremiumLifecycleState.REVOKED}).contains(membership.lifecycleState);
                }

                if (!isLapsedExpired) {
                    FileUtils2.prepare();
                    if (launchTimes == 3) {
                        if (AnimatorAdapter.active) {
                            if (activity instanceof Activity) {
                                PermissionState.getInstance().getClass();
                                // POST_NOTIFICATIONS is a runtime permission only from Android 13
                                // (TIRAMISU), so older versions make no request.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    if (!PermissionChecks.hasPermission(activity, "android.permission.POST_NOTIFICATIONS")) {
                                        PermissionUtils.requestPermissionsCompat(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 0);
                                    }
                                }
                            }
                        } else {
                            // Show Rate Dialog
                            RateDialog dialog = new RateDialog(activity, R.style.RateDialogTheme);
                            dialog.setContentView(R.layout.dialog_rate);
                            TextView goRate = (TextView) dialog.findViewById(R.id.tv_go_to_rate);
                            ImageView close = (ImageView) dialog.findViewById(R.id.dialog_rate_close);
                            // The dialog is its own click listener for both the rate text and the
                            // close icon, and the RateDialogAction built above is reached only
                            // through the dismiss listener.
                            goRate.setOnClickListener(dialog);
                            close.setOnClickListener(dialog);
                            dialog.setOnDismissListener(new DialogDismissListener(helper));
                            dialog.show();
                        }
                    }
                }
                break;

            case 1:
                // Ends the 3.5 s window in which a second back press leaves (ActivityBackPressedCallback 14).
                activity.exitPending = false;
                break;

            case 2: // Media Scan Job
                boolean hasStorage = MainActivity.hasStoragePermission;
                ArrayList<String> paths = (ArrayList<String>) AppUtils2.findExistingMediaDirs();
                // A null MIME type array lets the scanner infer each file's type from its
                // extension; MediaScanListener receives the per-file callbacks.
                MediaScannerConnection.scanFile(activity.getApplicationContext(), paths.toArray(new String[0]), null, new MediaScanListener());
                break;

            default:
                AppSettings.getInstance().getClass();
                // Root mode is switched on before the request and back off only if it fails, so it
                // is on while requestRoot runs; recent files are refreshed once it has its final
                // value.
                AppSettings.setRootMode(true);
                boolean rootAccess = RootChecker.requestRoot(activity, true);

                if (!rootAccess) {
                    AppSettings.getInstance().getClass();
                    AppSettings.setRootMode(false);
                }

                RecentFilesManager.getInstance().refresh();
                if (rootAccess) {
                    // runOnUiThread hands the follow-up to the main thread: UI task 13 after a
                    // granted request, 12 after a refused one.
                    activity.runOnUiThread(new MainActivityUiTask(activity, 13));
                } else {
                    activity.runOnUiThread(new MainActivityUiTask(activity, 12));
                }
                break;
        }
    }
}
