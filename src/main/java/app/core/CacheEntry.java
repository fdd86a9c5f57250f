package app.core;

import java.io.File;

/**
 * A cached cloud file: its row (id, item and server ids, parent, folder flag, path, size, time,
 * download url) and, in the disk cache, its key, the editor writing it and its files.
 */
public class CacheEntry {
    public long id;
    public String itemId;
    public int serverId;
    public long parentId;
    public boolean isDir;
    public String path;
    public long size;
    public long mtime;
    public String url;

    /** The disk cache key and folder; currentEditor is the editor now writing the entry, or null. */
    public String key;
    public File directory;
    public Object currentEditor;

    public CacheEntry() {
    }

    /** The file the editor writes value index to before it is committed. */
    public File getDirtyFile(int index) {
        return new File(this.directory, this.key + "." + index + ".tmp");
    }
}
