package app.core;

/**
 * One row of the cloud file_cache table (CacheDatabase): a remote file or folder of one server
 * (account), with its parent row, size, modification time in seconds and content hash.
 */
public final class FileCacheRow {
    public int id;
    public int serverId;
    public int parentId;
    public String path;
    public int isDir;
    public String hash;
    public int mtime;
    public int size;
    public int checkTime;
    public int shared;
}
