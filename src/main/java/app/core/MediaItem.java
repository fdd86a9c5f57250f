package app.core;

/**
 * A media file found in the media store: its row id, title, path and the times it was added and
 * last changed, in seconds.
 */
public final class MediaItem {
    public static final long DEFAULT_ID = -1L;

    public long id = DEFAULT_ID;
    public String title;
    public String path;
    public long dateAdded;
    public long dateModified;
}
