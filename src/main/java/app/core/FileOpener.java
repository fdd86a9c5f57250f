package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** Opens a file or uri in the app the user picks (a VIEW intent with read permission). */
public final class FileOpener {
    private FileOpener() {
    }

    /** Opens the file at path with its mime type (any type when it has none). */
    /** Opens the file at fullPath (path is its shown path) with its viewer. */
    public static void open(Activity activity, String path, String fullPath, String mimeType) {
        openFile(activity, fullPath, mimeType, null);
    }

    public static void openFile(Activity activity, String path, String mimeType, Object extra) {
        view(activity, PathUtils.toUri(path), mimeType, path);
    }

    /** Opens the data of a received intent, keeping the type the sender gave. */
    public static void openIntent(Activity activity, Intent intent, String path) {
        view(activity, intent.getData(), intent.getType(), path);
    }

    public static void open(Activity activity, Uri uri, Object extra) {
        view(activity, uri, null, uri.getLastPathSegment());
    }

    private static void view(Activity activity, Uri uri, String mimeType, String title) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, TextUtils.isEmpty(mimeType) ? "*/*" : mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(Intent.createChooser(intent, title));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
