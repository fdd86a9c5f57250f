/*
 * Mutable holder for a single Cursor, which is null until assigned.
 */
package app.core;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;
}
