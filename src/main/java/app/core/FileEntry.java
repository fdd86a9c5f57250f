package app.core;

import java.io.File;

/**
 * A file of a local or virtual folder as a list entry: the java.io.File behind it (when there is
 * one), its display name and local path, its permission flags and the attributes listers attach
 * by key. A lister that builds many entries sets the pending values once before each constructor
 * call.
 */
public class FileEntry extends FileItem {
    public static FileAttributes pendingType;
    public static boolean pendingCountChildren;
    public static long pendingLastModified;

    public final Object owner;
    public final File file;
    public String name;
    public String localPath;
    public String uri;
    public FileAttributes type;
    public boolean readable;
    public boolean writable;
    public boolean executable;
    public boolean hidden;
    public long size;
    public long lastModified;
    public AccessState accessState;

    /**
     * An entry over a java.io.File. A negative size means the size is read from the file.
     */
    public FileEntry(Object owner, File file, boolean hidden, long size) {
        super(file.getAbsolutePath());
        this.owner = owner;
        this.file = file;
        this.name = file.getName();
        this.localPath = file.getAbsolutePath();
        this.hidden = hidden || this.name.startsWith(".");
        this.readable = file.canRead();
        this.writable = file.canWrite();
        this.executable = file.canExecute();
        this.type = file.isDirectory() ? FileAttributes.DIRECTORY : FileAttributes.FILE;
        this.size = size >= 0L ? size : (file.isDirectory() ? 0L : file.length());
        this.lastModified = file.lastModified();
    }

    /**
     * An entry known only by its path, size and date (a scanned or cached listing).
     */
    public FileEntry(String path, long size, long lastModified) {
        super(path);
        this.owner = null;
        this.file = null;
        this.name = getName();
        this.localPath = path;
        this.hidden = this.name != null && this.name.startsWith(".");
        this.readable = true;
        this.type = pendingType != null ? pendingType : FileAttributes.FILE;
        this.size = size;
        this.lastModified = lastModified;
    }

    /** An entry a file service reported by path and name, with its size and change and access times. */
    public FileEntry(String path, String name, long size, long lastModified, long lastAccessed) {
        this(path, size, lastModified);
        this.name = name;
    }

    @Override
    public long length() {
        return this.size;
    }

    @Override
    public long lastModified() {
        return this.lastModified;
    }

    @Override
    public FileAttributes getAttributes() {
        return this.type;
    }

    @Override
    public FileItem getParentFile() {
        File parent = this.file != null ? this.file.getParentFile() : null;
        return parent == null ? null : new FileEntry(this.owner, parent, false, -1L);
    }

    public boolean canRead() {
        return this.readable;
    }

    public boolean canWrite() {
        return this.writable;
    }

    public boolean canList() {
        return isDirectory();
    }

    public boolean isSymlink() {
        return this.file != null && java.nio.file.Files.isSymbolicLink(this.file.toPath());
    }

    /** Sets an attribute that getAttribute reads. */
    public void putAttribute(Object value, String key) {
        put(value, key);
    }

    /**
     * The name shown for the entry; an empty name (a volume root) shows the given fallback.
     */
    public String getDisplayName(String fallback) {
        return this.name == null || this.name.isEmpty() ? fallback : this.name;
    }
}
