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
}
