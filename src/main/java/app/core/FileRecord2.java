package app.core;

/** A cached cloud file: its path and the cache row id it was stored under. */
public final class FileRecord2 {
    public final String path;
    public final long id;

    public FileRecord2(String path, long id) {
        this.path = path;
        this.id = id;
    }
}
