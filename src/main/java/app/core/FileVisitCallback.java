package app.core;

import java.io.File;

/** Told of each file a scan of a source finds; isDataFile marks files of the app's data area. */
public interface FileVisitCallback {
    void addFile(ScanSource source, File path, boolean isDataFile);
}
