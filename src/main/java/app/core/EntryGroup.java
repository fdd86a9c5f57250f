package app.core;

/** A group of scanned entries, such as a folder, that a ScanBatch carries beside its files. */
public interface EntryGroup {
    String getPath();
}
