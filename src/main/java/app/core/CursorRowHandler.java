package app.core;

import android.database.Cursor;

/**
 * Handles the row a cursor is on.
 */
public interface CursorRowHandler {

    void onCursorRow(Cursor cursor);
}
