package app.core;

/**
 * A listed media file with its frame size and duration.
 */
public class MediaFileNode extends FileEntry {
    public int width;
    public int height;
    public long duration;

    public MediaFileNode(String path, long length, long lastModified) {
        super(path, length, lastModified);
    }
}
