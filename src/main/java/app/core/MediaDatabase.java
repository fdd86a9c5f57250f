package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The media index database (ServiceHolder kind 11): category tables and views (imageview,
 * audioview ...) with a size column, opened on demand and closed after each count.
 */
public final class MediaDatabase {
    /** The columns the category counts read. */
    public static final String[] COLUMNS = {"count(*)", "sum(size)"};

    public final File file;
    public SQLiteDatabase database;

    public MediaDatabase(File file) {
        this.file = file;
    }

    /** Held while the index is checked or repaired (ScanTask2). */
    public final ReentrantLock lock = new ReentrantLock();

    public boolean tryLock() {
        return lock.tryLock();
    }

    public void unlock() {
        lock.unlock();
    }

    public SQLiteDatabase getWritableDatabase() {
        ensureOpen();
        return database;
    }

    public String getDatabaseName() {
        return file.getName();
    }

    public synchronized void ensureOpen() {
        if (database == null || !database.isOpen()) {
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
            // The encrypt category (encrypt://): one row per encrypted file.
            database.execSQL("CREATE TABLE IF NOT EXISTS encrypt (path TEXT PRIMARY KEY, size INTEGER)");
        }
    }

    public synchronized void close() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /** Runs the query and hands each row to the consumer; the cursor is always closed. */
    public void queryEach(CursorConsumer consumer, String sql, String[] args) {
        ensureOpen();
        Cursor cursor = database.rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                consumer.consume(cursor);
            }
        } finally {
            cursor.close();
        }
    }
}
