package app.core;

/** A scanned file with its size, sorted largest first (SortComparator kind 4). */
public class FileSizeEntry {
    public final String path;
    public final long size;

    public FileSizeEntry(String path, long size) {
        this.path = path;
        this.size = size;
    }
}
