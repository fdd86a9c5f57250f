package app.core;

/**
 * A media file found by a folder scan: path, size, modification time, picture size and duration,
 * and the ids it is known by (the first one keys it in id maps; none until assigned).
 */
public final class MediaEntry {
    public final String path;
    public final long size;
    public final long lastModified;
    public int width;
    public int height;
    public long duration;
    public long[] ids = new long[0];

    public MediaEntry(String path, long size, long lastModified) {
        this.path = path;
        this.size = size;
        this.lastModified = lastModified;
    }
}
