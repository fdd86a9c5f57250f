package app.core;

/** A cached cloud file: its path and the cache row id it was stored under. */
public final class CachedFileRecord {
    public final String path;
    public final long id;

    public CachedFileRecord(String path, long id) {
        this.path = path;
        this.id = id;
    }
}
