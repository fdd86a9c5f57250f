package app.core;

/**
 * A folder listed lately: its entry, when it was listed, and whether that listing still holds
 * (a change below it makes it stale).
 */
public final class RecentEntry {
    public final DataBuffer folder;
    public final long time = System.currentTimeMillis();
    public volatile boolean valid = true;
    public int itemCount;

    public RecentEntry(DataBuffer folder) {
        this.folder = folder;
    }
}
