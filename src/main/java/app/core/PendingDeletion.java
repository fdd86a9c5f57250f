package app.core;

import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

/**
 * A deletion of the media index that was recorded ("pending_*") and not finished: rows first..second of a
 * table, of a kind. No file shows how it is replayed, so execute answers that the index needs a rebuild.
 */
public final class PendingDeletion {
    public final long first;
    public final long second;
    public final int table;
    public final String kind;

    public PendingDeletion(long first, long second, int table, String kind) {
        this.first = first;
        this.second = second;
        this.table = table;
        this.kind = kind;
    }

    /** True when the index must be rebuilt. */
    public boolean execute(SQLiteDatabase database, CancellationSignal signal) {
        return true;
    }
}
