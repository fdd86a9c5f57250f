/*
 * Holds one book's fields and turns a database cursor into a list of these records, one per
 * remaining row, reading columns by their single-letter names.
 */
package app.core;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BookRecord {
    public int bookId;
    public String name;
    public String author;
    public String cover;
    public String intro;
    public String path;
    public int chapterCount;
    public int readPosition;
    public int type;

    /**
     * A null or empty cursor yields an immutable empty list, so callers must not add to that
     * result; otherwise the result is a new ArrayList sized to the row count. The cursor is
     * neither rewound nor closed here.
     */
    public static List fromCursor(Cursor cursor) {
        List books;
        if (cursor == null || cursor.getCount() == 0) {
            books = Collections.EMPTY_LIST;
        } else {
            // Each column must exist, or getColumnIndexOrThrow throws IllegalArgumentException
            // before any row is read.
            int idIdx = cursor.getColumnIndexOrThrow("a");
            int nameIdx = cursor.getColumnIndexOrThrow("b");
            int authorIdx = cursor.getColumnIndexOrThrow("c");
            int coverIdx = cursor.getColumnIndexOrThrow("d");
            int introIdx = cursor.getColumnIndexOrThrow("e");
            int pathIdx = cursor.getColumnIndexOrThrow("f");
            int chapterIdx = cursor.getColumnIndexOrThrow("g");
            int positionIdx = cursor.getColumnIndexOrThrow("h");
            int lastReadTimeIdx = cursor.getColumnIndexOrThrow("i");
            int createdAtIdx = cursor.getColumnIndexOrThrow("j");
            int typeIdx = cursor.getColumnIndexOrThrow("k");

            books = new ArrayList(cursor.getCount());
            // moveToNext starts from the cursor's current position, so rows already passed are
            // skipped.
            while (cursor.moveToNext()) {
                BookRecord item = new BookRecord();
                // This default is always replaced by column k below.
                item.type = 1;
                item.bookId = cursor.getInt(idIdx);
                item.name = cursor.getString(nameIdx);
                item.author = cursor.getString(authorIdx);
                item.cover = cursor.getString(coverIdx);
                item.intro = cursor.getString(introIdx);
                item.path = cursor.getString(pathIdx);
                item.chapterCount = cursor.getInt(chapterIdx);
                item.readPosition = cursor.getInt(positionIdx);
                // Columns i and j are read but their values are discarded.
                cursor.getInt(lastReadTimeIdx);
                cursor.getInt(createdAtIdx);
                item.type = cursor.getInt(typeIdx);
                books.add(item);
            }
        }
        return books;
    }
}
