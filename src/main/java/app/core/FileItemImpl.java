package app.core;

import java.io.File;

/** A local file as a list entry: its size and date are read once, when it is listed. */
public class FileItemImpl extends FileItem {
    public final File file;
    public long lastModified;
    public long fileSize;

    public FileItemImpl(File file) {
        super(file.getAbsolutePath());
        this.file = file;
        this.lastModified = this.modified;
        this.fileSize = this.directory ? 0L : this.size;
    }

    @Override
    public FileItem getParentFile() {
        File parent = this.file.getParentFile();
        return parent == null ? null : new FileItemImpl(parent);
    }
}
