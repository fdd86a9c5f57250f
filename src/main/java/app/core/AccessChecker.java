package app.core;

import java.io.File;

/** Whether the app reaches a folder through plain file calls (Android/data and Android/obb may refuse them from API 30 on). */
public final class AccessChecker {

    private AccessChecker() {
    }

    public static boolean hasDirectAccess(String path) {
        File folder = new File(path);
        return folder.canRead() && folder.list() != null;
    }
}
