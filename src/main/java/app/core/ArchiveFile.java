package app.core;

/**
 * An entry inside an archive, listed like a file; packing it into another archive can fail.
 */
public class ArchiveFile extends DataBuffer {
    public ArchiveFile(String path) {
        super(path);
    }
}
