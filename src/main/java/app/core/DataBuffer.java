package app.core;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * An entry of a file list: a local file, or a path of a server, a cloud drive or one of the
 * app's virtual folders, with its size, time and the named properties the lists attach to it
 * ("path_pin", "child_count", "public_share_link", "item_rename_new_name" ...). FileItem, the
 * abstract entry the sources subclass, extends it, so every list entry is a DataBuffer.
 */
public class DataBuffer implements FileNode {
    public String path;
    public String name;
    public long size = -1;
    public long modified;
    public boolean directory;
    /** The key a remote folder entry is cached under (its source's key and path); null for local entries. */
    public String cacheKey;
    /** Whoever listed the entry (a source or a page), or null. */
    public Object manager;
    public final Map<String, Object> properties = new HashMap<>();

    public DataBuffer() {
    }

    public DataBuffer(String path) {
        this.path = path;
        File file = PathUtils.isLocalPath(path) ? new File(PathUtils.unwrapPath(path)) : null;
        if (file != null) {
            this.directory = file.isDirectory();
            this.size = file.length();
            this.modified = file.lastModified();
        } else {
            this.directory = path != null && path.endsWith("/");
        }
    }

    public DataBuffer(String path, String name, long size, long modified) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.modified = modified;
        this.directory = path != null && path.endsWith("/");
    }

    public String getPath() {
        return path;
    }

    public String getAbsolutePath() {
        return PathUtils.isLocalPath(path) ? PathUtils.unwrapPath(path) : path;
    }

    /** The path with a trailing slash for a folder. */
    public String getFullPath() {
        return isDirectory() ? PathUtils.appendSlash(path) : path;
    }

    public String getName() {
        return name != null ? name : PathUtils.getFileName(path);
    }

    public String getFileName() {
        return getName();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return getPath();
    }

    public long length() {
        return size;
    }

    public long lastModified() {
        return modified;
    }

    public boolean isDirectory() {
        return getInfo().isDirectory;
    }

    /** Whether the entry can be picked (a folder's placeholder rows cannot); set "selectable" false to exclude it. */
    public boolean isSelectable() {
        return !Boolean.FALSE.equals(properties.get("selectable"));
    }

    public boolean isFile() {
        return !isDirectory();
    }

    /** The entry's type flags; FileItem answers its getAttributes(). */
    public FileAttributes getInfo() {
        return directory ? FileAttributes.FOLDER : FileAttributes.FILE;
    }

    public FileAttributes getFileType() {
        return getInfo();
    }

    public FileAttributes getFileKind() {
        return getInfo();
    }

    /** The entry's file status as FileItemFilter reads it. */
    public ElfInfo getStat() {
        return new ElfInfo(isDirectory());
    }

    public Object getProperty(String key) {
        return properties.get(key);
    }

    public Object getAttribute(String key) {
        return properties.get(key);
    }

    public Object getExtra(String key) {
        return properties.get(key);
    }

    public String getString(String key) {
        Object value = properties.get(key);
        return value == null ? null : value.toString();
    }

    public Object get(String key) {
        return properties.get(key);
    }

    public void put(Object value, String key) {
        properties.put(key, value);
    }

    public void setProperty(Object value, String key) {
        properties.put(key, value);
    }

    public void putExtra(Object value, String key) {
        properties.put(key, value);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DataBuffer && PathUtils.isSamePath(path, ((DataBuffer) other).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.replaceAll("/+$", "").hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(path);
    }
}
