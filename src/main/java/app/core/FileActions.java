package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

import java.util.ArrayList;
import java.util.List;

/** Hands files of the lists to other apps: open (VIEW), open with one activity, install APKs, send several. */
public final class FileActions {

    /** A count the open-with dialog reads as it starts the chosen app. */
    public static final java.util.concurrent.atomic.AtomicInteger counter = new java.util.concurrent.atomic.AtomicInteger();

    /** Ids of the progress notifications of root installs, one per batch. */
    public static final java.util.concurrent.atomic.AtomicInteger notificationIds = new java.util.concurrent.atomic.AtomicInteger(1000);

    /** Shows an ongoing notification (title, text) under id. */
    public static void showProgress(android.content.Context context, String title, String text, int id) {
        android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        manager.notify(id, new NotificationHelper(context, true).createBuilder("notification_others").setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title).setContentText(text).setOngoing(true).build());
    }

    private FileActions() {
    }

    /**
     * Hands the apps to the system's uninstaller, one prompt each by package name; names are their
     * labels and odexFlags, when given, tell which removed system APK had its .odex removed too.
     */
    public static void processApps(Activity activity, ArrayList packageNames, ArrayList names, ArrayList odexFlags) {
        for (Object packageName : packageNames) {
            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    /** Opens an entry of the transfer list by its path and name. */
    public static void open(Activity activity, String path, String name, DataBuffer item) {
        openItemWith(activity, item, path, null);
    }

    /** Opens the file at path with its viewer; extras tell how it was opened. */
    public static void open(Activity activity, String name, String path, String fullPath, TypeValueMap extras) {
        FileOpener.openFile(activity, path, null, extras);
    }

    public static void openItem(Activity activity, DataBuffer item, String path) {
        openItemWith(activity, item, path, null);
    }

    /** VIEW intent for path with the entry's mime type; target set = that activity of this app, else a chooser. */
    public static void openItemWith(Activity activity, DataBuffer item, String path, Class<?> target) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String type = item instanceof FileItem ? ((FileItem) item).getMimeType() : "*/*";
        intent.setDataAndType(PathUtils.toUri(path), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (target != null) {
            intent.setClass(activity, target);
        } else {
            intent = Intent.createChooser(intent, item != null && item.name != null ? item.name : path);
        }
        start(activity, intent);
    }

    /** Asks the package installer for each APK path. */
    public static void installApks(Activity activity, List paths) {
        for (Object path : paths) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(PathUtils.toUri((String) path), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            start(activity, intent);
        }
    }

    /** Offers the files (Uris or paths) to the apps that take several at once. */
    public static void showFileActions(Activity activity, List files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Object file : files) {
            uris.add(file instanceof Uri ? (Uri) file : PathUtils.toUri(String.valueOf(file)));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(activity, Intent.createChooser(intent, null));
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            ToastUtils.showToast(activity, e.toString(), Toast.LENGTH_SHORT);
        }
    }
}
