package app.core;

/** One file a file task has finished with: its path and size. */
public final class TaskEntry {
    public final String file;
    public final long size;

    public TaskEntry(String file, long size) {
        this.file = file;
        this.size = size;
    }
}
