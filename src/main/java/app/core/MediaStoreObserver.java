/*
 * Watches a content URI. Once listeners and a change callback are present, it schedules notifyTask
 * three seconds after a change that follows at least one quiet second. queryMaxIdAndCount reads
 * the highest _id and the row count from the external MediaStore files table. initialize stores
 * those values, together with a reset change time, in static fields shared by every instance.
 * Until initialize runs, those statics hold their defaults.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Pair;

import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MediaStoreObserver extends ContentObserver {
    public final TaskRunnable notifyTask;
    public final ScheduledThreadPoolExecutor executor;
    public static String[] projection;
    public final Context context;
    /**
     * Static, so every observer shares one change clock and one baseline. lastChangeTime is in
     * epoch milliseconds.
     */
    public static long lastMaxId, lastCount, lastChangeTime;
    public final Uri uri;
    public final List listeners;
    public final ValueHolder changeCallback;

    public MediaStoreObserver(ContextWrapper context, ScheduledThreadPoolExecutor executor, Handler handler, Uri uri, List listeners, ValueHolder changeCallback) {
        super(handler);
        this.notifyTask = new TaskRunnable(this, 4);

        this.executor = executor;
        this.context = context;
        this.uri = uri;
        this.listeners = listeners;
        this.changeCallback = changeCallback;
    }

    public static Pair queryMaxIdAndCount(Context context) {
        Long zero = 0L;
        String[] projection = {"max(_id)", "count(_id)"};
        Cursor cursor = null;
        try {
            // Queries the external volume's files table with aggregate columns, which yields a
            // single row.
            cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, null, null, null);
            if(cursor != null && cursor.moveToFirst()) {
                long maxId = cursor.getLong(0);
                long count = cursor.getLong(1);
                return new Pair<>(maxId, count);
            }
        }
        catch(Exception e) {
            // Query failures fall back to the zero pair below.
        }
        finally {
            if(cursor != null) {
                cursor.close();
            }

        }

        // Reached on a null cursor, an empty result or any exception, so callers get a pair and
        // never null.
        return new Pair<>(zero, zero);
    }

    public static void initialize(Context context) {
        MediaStoreObserver.lastChangeTime = 0L;
        Pair pair = MediaStoreObserver.queryMaxIdAndCount(context);
        MediaStoreObserver.lastMaxId = ((Long)pair.first);
        MediaStoreObserver.lastCount = ((Long)pair.second);
        MediaStoreObserver.projection = new String[]{"_data"};
    }

    @Override
    public void onChange(boolean z) {
        List listeners = this.listeners;
        // Read before the update so the gap is measured from the previous change.
        long previousTime = MediaStoreObserver.lastChangeTime;
        if(listeners != null && this.changeCallback != null && !listeners.isEmpty()) {
            MediaStoreObserver.lastChangeTime = System.currentTimeMillis();
            // Debounces bursts. Changes at 0 ms and 400 ms schedule at most one task, since the
            // second gap is under 1000 ms. The clock still advances, so changes arriving every 400
            // ms keep suppressing further scheduling.
            if(MediaStoreObserver.lastChangeTime - previousTime >= 1000L) {
                TimeUnit unit = TimeUnit.SECONDS;
                this.executor.schedule(this.notifyTask, 3L, unit);
            }
        }

    }
}
