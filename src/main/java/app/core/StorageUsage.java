package app.core;

/** The used and total bytes of a drive account. */
public final class StorageUsage {
    public long used;
    public long total;
}
