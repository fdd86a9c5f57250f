package app.core;

import java.io.File;

/** A folder an app owns on shared storage (Android/data, media or obb/<package>), or the "appfolder://" root. */
public class AppFolderFile extends FileEntry {
    public AppFolderFile() {
        super("appfolder://", 0L, 0L);
    }

    public AppFolderFile(File folder) {
        super(null, folder, false, -1L);
    }
}
