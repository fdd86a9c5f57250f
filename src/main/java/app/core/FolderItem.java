package app.core;

import java.io.File;
import java.util.List;

/**
 * A folder as the folder cache and the storage scanners know it: its path, how many subfolders
 * and files it holds, its time, and its size in bytes once counted (size stays -1 until then).
 */
public class FolderItem extends FileItem {
    public final int subfolderCount;
    public final int fileCount;
    public final Object source;
    public long bytes = -1;

    public FolderItem(String path, int subfolderCount, int fileCount, long modified, Object source) {
        super(path);
        this.subfolderCount = subfolderCount;
        this.fileCount = fileCount;
        this.modified = modified;
        this.source = source;
        this.directory = true;
        this.size = -1;
    }

    /** Still there: a local folder that exists, or any remote one. */
    public boolean isValid() {
        return !PathUtils.isLocalPath(path) || new File(PathUtils.unwrapPath(path)).isDirectory();
    }

    /** Its size has been counted. */
    public boolean isCounted() {
        return size >= 0;
    }

    /** Its entries; null when the folder cannot be listed. */
    public List listChildren() {
        return FileSystem.getInstance().listFiles(path, false);
    }

    @Override
    public FileItem getParentFile() {
        String parent = PathUtils.getParentPath(path);
        return parent == null ? null : FileSystem.fromPath(parent);
    }
}
