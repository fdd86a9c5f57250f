/*
 * Builds the app's data directory and the bookmark, bookmark backup, playlist, tmp and share paths
 * inside it. The static block runs once when the class loads, and refreshPaths recomputes the same
 * set later. Both pick a base directory from the external storage state and then derive every
 * subpath from dataDir. The share path sits inside tmp, so it has to be built after tmpPath.
 */
package app.core;

import android.os.Environment;

import com.vallenix.fileexplorer.App;

public abstract class AppPaths {

    private static String DEFAULT_EXPP_RELATIVE_DIR = "/externalDir";

    /**
     * This is the starting value; the static block replaces it only when storage is reported but
     * not mounted.
     */
    public static String dataDir = ClipboardLabel.getExternalStoragePath() + "/.expp";
    public static String bookmarkPath;
    public static String bookmarkBackupPath;
    public static String playlistPath;
    public static String tmpPath;
    public static String sharePath;

    static {
        String extState = Environment.getExternalStorageState();
        // A null state keeps the external default. Any other state that is not mounted (compared
        // ignoring case) moves data into the app's private files directory. For example,
        // "/data/x/files/" loses its trailing slash and becomes "/data/x/files/externalDir/.expp".
        if (extState != null && !extState.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            String dataFilepath = App.p.getFilesDir().getAbsolutePath();
            if (dataFilepath.endsWith("/"))
                dataFilepath = StringHelpers.dropChars(1, 0, dataFilepath);
            dataDir = dataFilepath + DEFAULT_EXPP_RELATIVE_DIR + "/.expp";
        }
        bookmarkPath = StringJoinUtils.joinPath(dataDir, "/bookmark", new StringBuilder());
        bookmarkBackupPath = StringJoinUtils.joinPath(dataDir, "/bookmark1", new StringBuilder());
        playlistPath = StringJoinUtils.joinPath(dataDir, "/playlist", new StringBuilder());
        tmpPath = StringJoinUtils.joinPath(dataDir, "/tmp", new StringBuilder());
        // This is derived from tmpPath rather than dataDir, so it depends on tmpPath being
        // assigned first.
        sharePath = StringJoinUtils.joinPath(tmpPath, "/share", new StringBuilder());
    }

    public static void refreshPaths() {
        String extState = Environment.getExternalStorageState();
        // Unlike the static block, a null or mounted state here takes the else branch and uses the
        // fixed "/sdcard/.expp".
        if (extState != null && !extState.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            // Any exception leaves dataDir as it was, and the paths below are rebuilt from that
            // old value.
            try {
                String dataFilepath = App.p.getFilesDir().getAbsolutePath();
                if (dataFilepath != null) {
                    if (dataFilepath.endsWith("/"))
                        dataFilepath = dataFilepath.substring(0, dataFilepath.length() - 1);
                    dataDir = dataFilepath + DEFAULT_EXPP_RELATIVE_DIR + "/.expp";
                }
            } catch (Exception ex) {
            }
        } else {
            dataDir = "/sdcard/.expp";
        }
        // All derived paths are rebuilt on every call so that they follow the current dataDir.
        bookmarkPath = StringJoinUtils.joinPath(dataDir, "/bookmark", new StringBuilder());
        bookmarkBackupPath = StringJoinUtils.joinPath(dataDir, "/bookmark1", new StringBuilder());
        playlistPath = StringJoinUtils.joinPath(dataDir, "/playlist", new StringBuilder());
        tmpPath = StringJoinUtils.joinPath(dataDir, "/tmp", new StringBuilder());
        sharePath = StringJoinUtils.joinPath(tmpPath, "/share", new StringBuilder());
    }

}
