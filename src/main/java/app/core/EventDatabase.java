package app.core;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * The store of queued events (ObjectHolder's provider builds it): an SQLite database opened by its
 * schema helper, with the clocks that time its events. post runs a job inside one transaction.
 */
public class EventDatabase {
    public final Clock wallClock;
    public final Clock uptimeClock;
    public final QueryLimit limit;
    public final SQLiteOpenHelper schema;
    public final LazyProvider packageName;

    public EventDatabase(Clock wallClock, Clock uptimeClock, QueryLimit limit, SQLiteOpenHelper schema, LazyProvider packageName) {
        this.wallClock = wallClock;
        this.uptimeClock = uptimeClock;
        this.limit = limit;
        this.schema = schema;
        this.packageName = packageName;
    }

    public SQLiteDatabase getDatabase() {
        return schema.getWritableDatabase();
    }

    public void post(Runnable job) {
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();
        try {
            job.run();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void close() {
        schema.close();
    }
}
