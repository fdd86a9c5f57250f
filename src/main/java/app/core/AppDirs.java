/*
 * Resolves the app's storage root when the class loads: a folder under the app's files directory
 * when external storage is not mounted, otherwise the package's Android/data folder on external
 * storage. It then derives tmp and cache paths from that root, and several named subfolders from
 * tmp. initDirs can later recompute the root, tmp and cache paths, but the final subfolder paths
 * keep the values computed at class load.
 */
package app.core;

import android.content.Context;
import android.os.Environment;

import com.vallenix.fileexplorer.App;

import java.io.File;

public abstract class AppDirs {
    public static final int DIR_VERSION = 2;
    /**
     * Non-final so initDirs can replace it, and the three mutable paths are reassigned together
     * there.
     */
    public static String storageRoot;
    public static String tmpDir;
    public static String cacheDir;
    public static final String apkDir;
    public static final String bookReaderDir;
    public static final String noteDir;
    public static final String officeViewerDir;
    public static final String tmpRootDir;
    public static final String tocRulesFile;
    public static final String zipDir;

    static {
        String state = Environment.getExternalStorageState();
        // App.context must already be set when this class is first touched, because the
        // initializer dereferences it.
        Context context = App.context;
        if (!"mounted".equalsIgnoreCase(state)) {
            storageRoot = new File(context.getFilesDir(), "/externalDir/system/").getAbsolutePath();
        } else {
            storageRoot = "/sdcard/Android/data/" + context.getPackageName();
        }
        tmpDir = StringJoinUtils.join(storageRoot, "/tmp", new StringBuilder());
        cacheDir = StringJoinUtils.join(storageRoot, "/cache", new StringBuilder());
        zipDir = StringJoinUtils.join(tmpDir, "/zip", new StringBuilder());
        noteDir = StringJoinUtils.join(tmpDir, "/note", new StringBuilder());
        apkDir = StringJoinUtils.join(tmpDir, "/apk", new StringBuilder());
        officeViewerDir = StringJoinUtils.join(tmpDir, "/officeViewer", new StringBuilder());
        bookReaderDir = StringJoinUtils.join(tmpDir, "/bookreader", new StringBuilder());
        tmpRootDir = StringJoinUtils.join(tmpDir, "", new StringBuilder());
        // The TOC rules file sits inside bookReaderDir, so it also hangs off the tmpDir computed
        // at class load.
        tocRulesFile = StringJoinUtils.append(bookReaderDir, "/toc_rules_cloud.json");
    }

    /**
     * Re-reads the mount state on each call, so the root can switch between the internal and
     * external locations.
     */
    public static void initDirs() {
        String state = Environment.getExternalStorageState();
        Context context = App.context;
        if (!"mounted".equalsIgnoreCase(state)) {
            storageRoot = new File(context.getFilesDir(), "/externalDir/system/").getAbsolutePath();
        } else {
            storageRoot = "/sdcard/Android/data/" + context.getPackageName();
        }
        tmpDir = StringJoinUtils.join(storageRoot, "/tmp", new StringBuilder());
        cacheDir = StringJoinUtils.join(storageRoot, "/cache", new StringBuilder());
    }
}
