package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.util.ArrayList;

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

    /** Up to max stored events of the context (backend, priority and extras), oldest first. */
    public ArrayList queryEvents(SQLiteDatabase database, TransportContext context, int max) {
        byte[] extras = context.getExtras();
        String[] args = {context.getBackendName(), String.valueOf(PriorityMapping.toInt(context.getPriority())),
                extras == null ? "" : Base64.encodeToString(extras, Base64.DEFAULT)};
        Cursor cursor = database.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code"},
                "context_id IN (SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ? AND IFNULL(extras, '') = ?)",
                args, null, null, "_id", String.valueOf(max));
        ArrayList events = new ArrayList();
        try {
            while (cursor.moveToNext()) {
                String encoding = cursor.getString(4);
                EventInternal event = EventInternal.builder().setTransportName(cursor.getString(1))
                        .setEventMillis(cursor.getLong(2)).setUptimeMillis(cursor.getLong(3))
                        .setEncodedPayload(new EncodedPayload(Encoding.of(encoding == null ? "proto" : encoding), cursor.getBlob(5)))
                        .setCode(cursor.isNull(6) ? null : cursor.getInt(6)).build();
                events.add(PersistedEvent.create(cursor.getLong(0), context, event));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** The ids of the events as an SQL list, such as "(3,8,12)". */
    public static String joinIds(Iterable events) {
        StringBuilder ids = new StringBuilder("(");
        for (Object event : events) {
            if (ids.length() > 1) {
                ids.append(',');
            }
            ids.append(((PersistedEvent) event).getId());
        }
        return ids.append(')').toString();
    }

    /** Adds count to the dropped events of the log source for that reason. */
    public void recordDropped(long count, LogEventDropped.Reason reason, String logSource) {
        SQLiteDatabase database = getDatabase();
        Object[] key = {logSource, reason.getNumber()};
        database.execSQL("INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, 0)", key);
        database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                new Object[]{count, logSource, reason.getNumber()});
    }
}
