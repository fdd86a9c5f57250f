package app.core;

/**
 * A file found by a media-store query: its full path, its display name from the cursor and its
 * size; the caller sets the date.
 */
public class CursorFileEntry extends FileEntry {

    public CursorFileEntry(String path, String name, long size) {
        super(path, size, 0L);
        this.name = name;
    }
}
