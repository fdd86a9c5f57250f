package app.core;

import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;

/**
 * Runs one migration step inside a transaction of db; the transaction is committed on close
 * unless the migration was marked unsuccessful (TaskDispatcher2 kind 18).
 */
public final class FileMigrator implements Closeable {
    private final SQLiteDatabase db;
    private final Runnable step;
    private boolean started;
    private boolean successful = true;

    public FileMigrator(SQLiteDatabase db, Runnable step) {
        this.db = db;
        this.step = step;
    }

    public void migrate(Object from) {
        db.beginTransaction();
        started = true;
        step.run();
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    @Override
    public void close() {
        if (!started) {
            return;
        }
        started = false;
        if (successful) {
            db.setTransactionSuccessful();
        }
        db.endTransaction();
    }
}
