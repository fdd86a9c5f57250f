package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * The file index database: one table of files per category (1 images, 2 audio, 3 video, 4 documents,
 * 5 apks, 6 archives, 7 recent).
 */
public final class FileIndex {
    public final Map<Integer, String> tableByCategory = new HashMap<>();
    public final Database database;

    public FileIndex(SQLiteDatabase db) {
        this.database = new Database(db);
    }

    /** Runs queries and hands each row to a collector. */
    public static final class Database {
        private final SQLiteDatabase db;

        Database(SQLiteDatabase db) {
            this.db = db;
        }

        public void query(CursorCollector collector, String table, String[] columns, String selection, String[] selectionArgs, String orderBy, String limit) {
            try (Cursor cursor = db.query(table, columns, selection, selectionArgs, null, null, orderBy, limit)) {
                while (cursor.moveToNext()) {
                    collector.collect(cursor);
                }
            }
        }
    }
}
