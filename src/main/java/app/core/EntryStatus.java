package app.core;

/** A stored entry's id, count and two flags, as one query row gives them. */
public final class EntryStatus {
    public final int count;
    public final long id;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public EntryStatus(int count, long id, boolean firstFlag, boolean secondFlag) {
        this.count = count;
        this.id = id;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }
}
