package app.core;

/**
 * A folder to list, optionally with the name or path to search for in it (FileSystem.query);
 * size is what a scan of it found.
 */
public class FileQuery extends DataBuffer {
    public final String target;
    public final FileAttributes attributes;

    public FileQuery(String path) {
        this(path, null, null);
    }

    public FileQuery(String path, FileAttributes attributes) {
        this(path, null, attributes);
    }

    public FileQuery(String path, String target, FileAttributes attributes) {
        super(path, null, -1, 0);
        this.directory = true;
        this.target = target;
        this.attributes = attributes;
    }
}
