package app.core;

/** A row of the history table: a path and when it was visited. */
public class HistoryEntity {
    public String path;
    public long time;
}
