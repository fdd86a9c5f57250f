/*
 * Stores and reads long values in the Preference table, keyed by text. The insert adapter replaces
 * any existing row with the same key, and findIdByName runs a blocking read on the given
 * RoomDatabase.
 */
package app.core;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import androidx.work.impl.model.Preference;

public final class RoomIdQuery {
    public final RoomDatabase database;
    /**
     * The insert uses INSERT OR REPLACE, so writing an existing key overwrites its value. A null
     * value is stored as SQL NULL.
     */
    public final EntityInsertAdapter<Preference> idCache;

    public RoomIdQuery(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.idCache = new EntityInsertAdapter<Preference>() {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)";
            }

            @Override
            protected void bind(SQLiteStatement statement, Preference entity) {
                statement.bindText(1, entity.getKey());
                if (entity.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getValue());
                }
            }
        };
    }

    public final Long findIdByName(String name) {
        kotlin.jvm.functions.Function1<androidx.sqlite.SQLiteConnection, Long> block = connection -> {
            SQLiteStatement statement = connection.prepare("SELECT long_value FROM Preference where `key`=?");
            try {
                statement.bindText(1, name);
                // Returns null both when no row has the key and when its long_value is NULL.
                return statement.step() && !statement.isNull(0) ? statement.getLong(0) : null;
            } finally {
                statement.close();
            }
        };
        // Runs the block synchronously, read-only and outside a transaction, blocking the calling
        // thread until it finishes.
        return DBUtil.performBlocking(this.database, true, false, block);
    }
}
