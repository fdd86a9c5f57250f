package app.core;

/**
 * A file of a network share known by its share path and its full path (CachedFile keeps the
 * length and date and reads them from the full path when unknown).
 */
public abstract class SmbFileItem extends FileItem {
    public String fullPath;
    public FileAttributes fileType;
    public long length;
    public long modifiedTime;

    public SmbFileItem(String path, String fullPath) {
        super(path);
        this.fullPath = fullPath;
    }

    public abstract FileAttributes getType();

    @Override
    public FileItem getParentFile() {
        return null;
    }
}
