package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.vallenix.fileexplorer.AceOpenFileProvider;
import com.github.selledor.XapkActivity;
import com.caldevia.file.manager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Hands local files to other apps or to the app's own screens: open, open with, install bundles, share. */
public final class FileActions {

    /** Opens a local file with the app the system picks for its type. */
    public static void open(Activity activity, String path, String name, DataBuffer item) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(AceOpenFileProvider.getUri(path), FileTypeUtils.getMimeType(name != null ? name : path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(Intent.createChooser(intent, name));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showRes(R.string.y, activity, 1);
        }
    }

    public static void openItem(Activity activity, FileItem item, String path) {
        open(activity, path, item.getName(), null);
    }

    /** Opens a local file in one of the app's own screens. */
    public static void openItemWith(Activity activity, FileItem item, String path, Class screen) {
        Intent intent = new Intent(activity, screen);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.fromFile(new File(path)));
        activity.startActivity(intent);
    }

    /** Each app bundle (xapk, apks) goes through the bundle installer screen. */
    public static void installApks(Activity activity, List<String> paths) {
        for (String path : paths) {
            Intent intent = new Intent(activity, XapkActivity.class);
            intent.putExtra("apk_path", path);
            activity.startActivity(intent);
        }
    }

    /** Offers the local files together to the apps that take them. */
    public static void showFileActions(Activity activity, List<File> files) {
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        FileOperations.shareFiles(activity, paths);
    }
}
