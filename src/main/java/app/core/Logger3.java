package app.core;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Logging and failure helpers shared by the copied library code: log lines go to the system log
 * under "Ace"; the report/reject helpers throw with the given message.
 */
public class Logger3 {
    public static final String TAG = "Ace";

    // Cancels one unfinished work spec (its id is the work's UUID), as cancel-by-tag does for each
    public static void cancel(androidx.work.WorkManager workManager, String workSpecId) {
        workManager.cancelWorkById(java.util.UUID.fromString(workSpecId));
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void warn(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void report(String message) {
        Log.w(TAG, message);
    }

    public static void toast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /** A connection to the native tool on this device, without starting it; null when it does not run. */
    public static java.net.Socket getSocket() {
        return NativeToolClient.connectToNativeTool(false);
    }

    /** A required value or setting is missing or wrong. */
    public static void reportError(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    /** A key or mode that security rules forbid. */
    public static void reject(String message) {
        throw new SecurityException(message);
    }

    /** The type icon of a file in a plain file list: images (gt) and apks (go) load thumbnails over it. */
    public static int getIconRes(java.io.File file) {
        if (file.isDirectory()) {
            return com.caldevia.file.manager.R.drawable.ic_type_folder;
        }
        String path = file.getAbsolutePath();
        if (FileTypeUtils.isImage(path)) {
            return com.caldevia.file.manager.R.drawable.gt;
        }
        if (FileTypeUtils.isApk(path)) {
            return com.caldevia.file.manager.R.drawable.go;
        }
        return com.caldevia.file.manager.R.drawable.ic_type_file;
    }
}
