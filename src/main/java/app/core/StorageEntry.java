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

    /** Entries of the same root path are the same storage. */
    @Override
    public boolean equals(Object other) {
        return other instanceof StorageEntry && java.util.Objects.equals(this.path, ((StorageEntry) other).path);
    }

    @Override
    public int hashCode() {
        return this.path == null ? 0 : this.path.hashCode();
    }
}
