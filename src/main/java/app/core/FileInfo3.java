package app.core;

/** A scanned file with its size, sorted largest first (SortComparator kind 4). */
public class FileInfo3 {
    public final String path;
    public final long size;

    public FileInfo3(String path, long size) {
        this.path = path;
        this.size = size;
    }
}
