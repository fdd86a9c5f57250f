package app.core;

/** One app's running figures: its process count, their PSS memory and its counted folders' bytes. */
public final class ProcessInfo {
    public int count;
    public long size;
    public long memory;
}
