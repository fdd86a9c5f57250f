package app.core;

import java.io.File;

/** Told of each file a scan of a source folder finds; isDataFile marks files of the app's data area. */
public interface FileVisitCallback {
    void addFile(File source, File path, boolean isDataFile);
}
