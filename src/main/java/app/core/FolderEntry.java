package app.core;

/** A folder visited in the browser, with its modification date; sorted newest first (SortComparator kinds 10 and 27). */
public class FolderEntry {
    public final String path;
    private final long dateModified;

    public FolderEntry(String path, long dateModified) {
        this.path = path;
        this.dateModified = dateModified;
    }

    public long getDateModified() {
        return this.dateModified;
    }
}
