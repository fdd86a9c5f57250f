package app.core;

import java.io.File;

/** A file or folder the user hid (FileIndexer), as an entry of the hidden files list (hiddenfiles://). */
public final class HiddenFile extends FileEntry {

    public HiddenFile(File file) {
        super(FileSystem.getInstance(), file, false, -1L);
    }
}
