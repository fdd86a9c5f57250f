/*
 * For each name in the given set, pairs it with tableName in a TableInvalidationTask, wraps that
 * in an InvalidationRunnable of variant 2, and passes it with the RoomDatabase to a Room utility
 * call. An empty set triggers no call.
 */
package app.core;

import androidx.room.RoomDatabase;

import java.util.Set;

public final class TableInvalidationNotifier {

    public final ObjectPool invalidationHelper;

    public final RoomDatabase database;

    public TableInvalidationNotifier(RoomDatabase database) {
        this.database = database;
        invalidationHelper = new ObjectPool(7);
    }

    public final void notifyTables(String tableName, Set<String> onInvalidatedTables) {
        for (String onInvalidatedTableName : onInvalidatedTables) {
            final var runnable = new TableInvalidationTask(onInvalidatedTableName, tableName);
            androidx.room.util.a.c(database, false, true, new InvalidationRunnable(2, this, runnable));
        }
    }
    
}
