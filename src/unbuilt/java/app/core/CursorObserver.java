/*
 * Requeries an adapter's cursor whenever its content changes, but only if the adapter enables
 * automatic requery.
 */
package app.core;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

public final class CursorObserver extends ContentObserver {
    public final CursorListAdapter loader;

    public CursorObserver(CursorListAdapter loader) {
        // The no-argument Handler binds to the creating thread's Looper, so onChange runs on that
        // thread.
        super(new Handler());
        this.loader = loader;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        // Changes the observer itself causes are delivered too, so they also trigger a requery.
        return true;
    }

    @Override
    public final void onChange(boolean selfChange) {
        CursorBaseAdapter adapter = loader;
        if (adapter.autoRequery) {
            Cursor cursor = adapter.cursor;
            if (cursor != null && !cursor.isClosed()) {
                // Records whether the requery succeeded; a closed or missing cursor is left alone.
                adapter.dataValid = adapter.cursor.requery();
            }
        }
    }
}
