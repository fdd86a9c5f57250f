package app.core;

/** A history entry, sorted newest first by its time (SortComparator kind 9). */
public class HistoryRecord {
    public final String path;
    public final long timestamp;

    public HistoryRecord(String path, long timestamp) {
        this.path = path;
        this.timestamp = timestamp;
    }
}
