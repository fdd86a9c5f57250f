package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The media scanner's own database: the scanner's status row ("status": name, value) and the
 * scanned folders with their last-modified times ("directory": _id, path, lastmodified).
 */
public final class ScanDatabase extends SQLiteOpenHelper {
    public final SQLiteDatabase database;

    public ScanDatabase(Context context) {
        super(context, "media_scan.db", null, 1);
        this.database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE status (name TEXT PRIMARY KEY, value TEXT)");
        db.execSQL("CREATE TABLE directory (_id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT UNIQUE, lastmodified INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
