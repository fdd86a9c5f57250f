package app.core;

import java.io.File;

/**
 * A scanned folder: its path and the value the scan recorded for it (its size, or for a cache entry
 * its time). As a DataBuffer it equals any entry of the same path, so a removal by path finds it.
 */
public class FileItemBase extends DataBuffer implements EntryGroup {

    public FileItemBase(String path) {
        this(path, 0L);
    }

    public FileItemBase(String path, long size) {
        super(path, new File(path).getName(), size, 0L);
    }

    @Override
    public String getPath() {
        return this.path;
    }

    /** The folder as a list entry. */
    public FileItem toFileItem() {
        FileEntry entry = new FileEntry(this.path, this.size, getLastModified());
        entry.type = FileAttributes.FOLDER;
        return entry;
    }

    public long getLastModified() {
        return new File(this.path).lastModified();
    }
}
