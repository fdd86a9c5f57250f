package app.core;

import java.io.File;

/**
 * File checks on local paths.
 */
public final class FileUtils2 {

    private FileUtils2() {
    }

    /** Whether a file or folder exists at the path. */
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }
}
