/*
 * Passes the database, query and table names to its superclass and keeps a RowMapper callback.
 */
package app.core;

import androidx.room.RoomDatabase;

public final class TableInvalidationObserver extends androidx.room.h
{
    public final RowMapper callback;

    public TableInvalidationObserver(final RoomDatabase roomDatabase, final VariantHolder simpleSQLiteQuery, final String[] array, final RowMapper callback) {
        super(roomDatabase, simpleSQLiteQuery, array);
        // Throws NullPointerException if the query is null.
        simpleSQLiteQuery.getClass();
        this.callback = callback;
    }
}
