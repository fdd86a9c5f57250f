package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;

import com.google.gson.Gson;
import com.permissionx.guolindev.dialog.PermissionMapKt;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.base.BaseActivity;
import com.vallenix.fileprovider.impl.local.adbshell.AdbShellManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * One Runnable whose work is chosen by taskId. Ids 8, 11 and 17 do nothing; any id outside 0 to 18
 * runs the record upload in default.
 */
public final class BackgroundTask implements Runnable {
    public final int taskId;
    /** The callback a task reports to, when it has one. */
    public Object callback;

    public BackgroundTask(int i) {
        this.taskId = i;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                App.selectState.active = false;
                return;
            case 1:
                // A null socket ends the task quietly. Any exception while sending command 10001
                // or reading its result is swallowed.
                Socket socket = NativeToolClient.connectToNativeTool(false);
                File rootDir = NativeToolClient.NATIVE_DIR;
                if (socket != null) {
                    try {
                        OutputStream outputStream = socket.getOutputStream();
                        InputStream inputStream = socket.getInputStream();
                        RootChecker.writeCommand(outputStream, 10001);
                        RootChecker.readResult(inputStream);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                return;
            case 2:
                new HashSet();
                Bundle bundle = new Bundle();
                bundle.putString("action", "android.intent.action.PACKAGE_REMOVED");
                bundle.putString("pkg", "com.lenovo.anyshare.gps");
                SubscriptionManager.getInstance().getClass();
                PrefsManager.getInstance();
                return;
            // Same steps as case 2.
            case 3:
                new HashSet();
                Bundle bundle2 = new Bundle();
                bundle2.putString("action", "android.intent.action.PACKAGE_REMOVED");
                bundle2.putString("pkg", "com.lenovo.anyshare.gps");
                SubscriptionManager.getInstance().getClass();
                PrefsManager.getInstance();
                return;
            case 4:
                try {
                    AdsInitializer.config.getClass();
                    // throw null raises a NullPointerException, which the catch logs by simple
                    // class name without rethrowing.
                    throw null;
                } catch (Exception e) {
                    Request.logEvent("admob_init_err", e.getClass().getSimpleName());
                    return;
                }
            case 5:
                AdbShellManager.initialize();
                return;
            case 6:
                // Refreshes only when the shell is available; case 7 refreshes unconditionally.
                if (AdbShellManager.isAvailable()) {
                    AdbShellManager.refresh();
                    return;
                }
                return;
            case 7:
                AdbShellManager.refresh();
                return;
            case 8:
                return;
            case 9:
                ListenerRegistry.INSTANCE.clearAll();
                return;
            case 10:
                BaseController.scheduleGlobalPeriodicWork();
                return;
            case 11:
                return;
            case 12:
                // Hands case 6 to the background runner instead of running it on this thread.
                AppExecutors.runInBackground(new BackgroundTask(6));
                return;
            case 13:
                InputDialogs.update();
                return;
            case 14:
                RecentFilesManager.getInstance().refresh();
                return;
            case 15:
                StartupTasks.run();
                return;
            case 16:
                // Does nothing when no requester is pending.
                DynamicHolder requester = StorageStateHolder.currentHolder;
                if (requester != null) {
                    ActivityResultLauncher launcher = (ActivityResultLauncher) requester.tertiary;
                    BaseActivity baseActivity = (BaseActivity) requester.primary;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // From API 30, tries launch(0), then launch(1). If both throw
                    // ActivityNotFoundException, the stored flag makes later runs skip to the
                    // runtime request below. This run returns without requesting.
                    if (sdkInt >= Build.VERSION_CODES.R && !baseActivity.getSharedPreferences("prefs_runtime", Context.MODE_PRIVATE).getBoolean("key_not_support_storage_perm", false)) {
                        try {
                            launcher.launch(0);
                            return;
                        } catch (ActivityNotFoundException e) {
                            try {
                                launcher.launch(1);
                                return;
                            } catch (ActivityNotFoundException e1) {
                                BaseController.setFirstPermissionRequest(baseActivity, false);
                                baseActivity.getSharedPreferences("prefs_runtime", Context.MODE_PRIVATE).edit().putBoolean("key_not_support_storage_perm", true).apply();
                                return;
                            }
                        }
                    }
                    // Reached below API 30, or once the flag is stored.
                    List requestPermissionList = Arrays.asList(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
                    LinkedHashSet grantedPermissions = new LinkedHashSet();
                    LinkedHashSet deniedPermissions = new LinkedHashSet();
                    int targetSdkVersion = baseActivity.getApplicationInfo().targetSdkVersion;
                    Iterator iterator = requestPermissionList.iterator();
                    while (iterator.hasNext()) {
                        String str = (String) iterator.next();
                        // PermissionX's special permissions go to deniedPermissions and the rest
                        // to grantedPermissions. Both sets are passed to the request as built.
                        if (PermissionMapKt.getAllSpecialPermissions().contains(str)) {
                            deniedPermissions.add(str);
                        } else {
                            grantedPermissions.add(str);
                        }
                    }
                    if (deniedPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
                        if (sdkInt == 29 || (sdkInt == 30 && targetSdkVersion < 30)) {
                            deniedPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                            grantedPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
                        }
                    }
                    if (deniedPermissions.contains("android.permission.POST_NOTIFICATIONS") && sdkInt >= 33 && targetSdkVersion >= 33) {
                        deniedPermissions.remove("android.permission.POST_NOTIFICATIONS");
                        grantedPermissions.add("android.permission.POST_NOTIFICATIONS");
                    }
                    // PermissionX runs the request chain itself (normal permissions, then the
                    // special ones) and reports the result to the requester.
                    PermissionBuilder permissionRequest = new PermissionBuilder(baseActivity, null, grantedPermissions, deniedPermissions);
                    permissionRequest.request(new StorageResultCallback(requester));
                    return;
                }
                return;
            case 17:
                return;
            case 18:
                try {
                    // A failed event report must not escape the runnable.
                    AnimatorAdapter.logEvent("scanner_db_rebuilt", "success");
                } catch (RuntimeException e) {
                    // a failed event report is ignored
                }
                return;
            default:
                ArrayList records = CleanDataReporter.getInstance().records;
                // Nothing is sent for a null or empty record list.
                if (records == null || records.isEmpty()) {
                    return;
                }
                HttpURLConnection connection = null;
                try {
                    HashMap hashMap = new HashMap();
                    hashMap.put("vn", "1.3.4");
                    AppSettings.getInstance().getClass();
                    hashMap.put("tk", AppSettings.getToken());
                    hashMap.put("pkg", "com.example.file.manager");
                    // The map is passed to openConnection along with the URL and POST method.
                    connection = HttpHelper.openConnection("https://reports.example/api/clean_data/report", "POST", hashMap);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    String json = new Gson().toJson(records);
                    OutputStream outputStream = connection.getOutputStream();
                    try {
                        // On a write failure the stream is still closed; a close error is added as
                        // suppressed and the first error is rethrown.
                        outputStream.write(json.getBytes("UTF-8"));
                        outputStream.flush();
                    } catch (Throwable error) {
                        try {
                            outputStream.close();
                        } catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }
                        throw error;
                    }
                    outputStream.close();
                    // Reading the response code completes the exchange; its value is not checked.
                    connection.getResponseCode();
                } catch (IOException e) {
                    // An IOException returns early only when no connection was opened; otherwise
                    // control reaches the disconnect below.
                    if (connection == null) {
                        return;
                    }
                } catch (Throwable error) {
                    // Any other throwable disconnects first, then propagates.
                    if (connection != null) {
                        connection.disconnect();
                    }
                    throw error;
                }
                connection.disconnect();
                return;
        }
    }

    /**
     * owner is ignored; only the task id is kept.
     */
    public BackgroundTask(Object owner, int i) {
        this.taskId = i;
    }

    /**
     * The selection menu's forms (ids 8 and 9, run once the folder is writable): as with the owner
     * above, only the task id is kept; those ids read no other field.
     */
    public BackgroundTask(int i, Object owner, Object items, Object path, boolean flag) {
        this.taskId = i;
    }

    public BackgroundTask(int i, Object path, Object owner, Object paths) {
        this.taskId = i;
    }
}
