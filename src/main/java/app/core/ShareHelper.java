package app.core;

import java.io.File;

/** The copies made for sharing (remote or archived files) live in AppPaths.sharePath until cleared. */
public final class ShareHelper {

    private ShareHelper() {
    }

    /** Deletes the copies of earlier shares. */
    public static void clearShare() {
        if (AppPaths.sharePath == null) {
            return;
        }
        File[] files = new File(AppPaths.sharePath).listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
