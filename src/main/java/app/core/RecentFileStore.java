package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The small history databases: "video_streams.db" holds played stream URLs (video_streams), the
 * note editor's "recent_files.db" the files it opened (recent_files; last_open = 1 for the files
 * still open in a tab) and find_keywords, the keywords its find/replace bar used (is_replace 1 for
 * the replace field's).
 */
public final class RecentFileStore extends SQLiteOpenHelper {
    public static final String RECENT_DB = "recent_files.db";
    private static RecentFileStore instance;

    public RecentFileStore(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public static synchronized RecentFileStore getInstance(Context context) {
        if (instance == null) {
            instance = new RecentFileStore(context.getApplicationContext(), RECENT_DB, null, 2);
        }
        return instance;
    }

    public static RecentFileStore getHelper(Context context) {
        return getInstance(context);
    }

    public static RecentFileStore get(Context context) {
        return getInstance(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        if (RECENT_DB.equals(getDatabaseName())) {
            db.execSQL("CREATE TABLE recent_files (path TEXT PRIMARY KEY, time INTEGER, last_open INTEGER,"
                    + " offset INTEGER, line INTEGER, scroll INTEGER, encoding TEXT, access_type INTEGER)");
            onUpgrade(db, 1, 2);
        } else {
            db.execSQL("CREATE TABLE video_streams (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, title TEXT, time INTEGER)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (RECENT_DB.equals(getDatabaseName()) && oldVersion < 2) {
            db.execSQL("CREATE TABLE find_keywords (keyword TEXT, is_replace INTEGER, ctime INTEGER, PRIMARY KEY (keyword, is_replace))");
        }
    }

    /** Saves a keyword typed in the find (or replace) field, as the newest of its list. */
    public void addKeyword(String keyword, boolean replace) {
        if (keyword.isEmpty()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("keyword", keyword);
        values.put("is_replace", replace ? 1 : 0);
        values.put("ctime", System.currentTimeMillis());
        getWritableDatabase().insertWithOnConflict("find_keywords", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void clearKeywords(boolean replace) {
        getWritableDatabase().delete("find_keywords", "is_replace = ?", new String[]{replace ? "1" : "0"});
    }

    /** Records that path was opened (and is open in a tab now), with its cursor and encoding. */
    public void addRecent(String path, int offset, int line, String encoding, int accessType) {
        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("time", System.currentTimeMillis());
        values.put("last_open", 1);
        values.put("offset", offset);
        values.put("line", line);
        values.put("scroll", 0);
        values.put("encoding", encoding);
        values.put("access_type", accessType);
        getWritableDatabase().insertWithOnConflict("recent_files", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Forgets the history, keeping the files still open in a tab. */
    public void clearHistory() {
        getWritableDatabase().delete("recent_files", "last_open = ?", new String[]{"0"});
    }

    /** The recent files, newest first; openOnly keeps those still open in a tab. */
    public ArrayList<RecentFile> getRecentFiles(boolean openOnly) {
        ArrayList<RecentFile> files = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("recent_files", null, openOnly ? "last_open = ?" : null,
                openOnly ? new String[]{"1"} : null, null, null, "time DESC");
        try {
            while (cursor.moveToNext()) {
                RecentFile file = new RecentFile();
                file.path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
                file.time = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
                file.cursorPos = cursor.getInt(cursor.getColumnIndexOrThrow("offset"));
                file.lineNo = cursor.getInt(cursor.getColumnIndexOrThrow("line"));
                file.scrollPos = cursor.getInt(cursor.getColumnIndexOrThrow("scroll"));
                file.encodingIndex = cursor.getString(cursor.getColumnIndexOrThrow("encoding"));
                file.accessType = cursor.getInt(cursor.getColumnIndexOrThrow("access_type"));
                files.add(file);
            }
        } finally {
            cursor.close();
        }
        return files;
    }
}
