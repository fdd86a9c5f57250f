package app.core;

/** A storage volume shown in the drawer and side menu: its root path and, when known, its label. */
public class StorageEntry {
    public final String path;
    public final String name;

    public StorageEntry(String path) {
        this(path, null);
    }

    public StorageEntry(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
