package app.core;

/**
 * What a scan hands on in one go: the groups (folders) and files found, their total size, and the
 * source that found them. A batch with endOfStream set carries nothing and ends the stream.
 */
public final class ScanBatch {
    public final Object source;
    public final EntryGroup[] groups;
    public final FileEntry[] files;
    public final long totalSize;
    public final boolean endOfStream;

    public ScanBatch(Object source, EntryGroup[] groups, FileEntry[] files, long totalSize) {
        this.source = source;
        this.groups = groups;
        this.files = files;
        this.totalSize = totalSize;
        this.endOfStream = groups == null && files == null;
    }
}
