package app.core;

import android.os.Environment;

/**
 * Storage locations the path code starts from.
 */
public final class ClipboardLabel {

    private ClipboardLabel() {
    }

    /** The primary external storage folder, such as /storage/emulated/0. */
    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The storage root the default folders (DCIM, Download ...) sit in: the primary external storage. */
    public static String getRootPath() {
        return getExternalStoragePath();
    }

    /** The folder a path prompt starts from (the confirm dialogs of the selection menu). */
    public static String create() {
        return getRootPath();
    }

    /** The primary storage path under the names the callers use. */
    public static String get() {
        return getRootPath();
    }

    public static String getDefaultPath() {
        return getRootPath();
    }

    public static String getPath() {
        return getRootPath();
    }

    public static String getLabel() {
        return getRootPath();
    }

    public static String getText() {
        return getRootPath();
    }

    /** The device's memory as the activity manager reports it. */
    public static android.app.ActivityManager.MemoryInfo readMemoryInfo() {
        android.app.ActivityManager.MemoryInfo info = new android.app.ActivityManager.MemoryInfo();
        ((android.app.ActivityManager) com.vallenix.fileexplorer.App.instance.getSystemService("activity")).getMemoryInfo(info);
        return info;
    }
}
