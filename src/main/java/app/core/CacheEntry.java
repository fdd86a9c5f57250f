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
    /** 1 for a folder. */
    public int isDir;
    public String path;
    public long size;
    public long mtime;
    public String url;
    /** The drive's content hash, when it was checked (seconds), the folder's kind and whether the file is kept here. */
    public String hash;
    public int checkTime;
    public int dirType;
    public int present;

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
