package app.core;

import android.database.Cursor;

import java.util.List;

/**
 * Collects query rows into a list; kind 2 reads (path, name, filetype, size, lastmodified) rows as file nodes.
 */
public final class CursorCollector {
    private final List list;
    private final int kind;

    public CursorCollector(List list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    public void collect(Cursor cursor) {
        if (kind == 2) {
            list.add(new FileEntry(cursor.getString(0), cursor.getLong(3), cursor.getLong(4)));
        }
    }
}
