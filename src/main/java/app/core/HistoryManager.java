package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vallenix.fileexplorer.App;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * The visit history and the web page icons, in memory while the app runs and in the history
 * database between runs (tables visit_history and web_icon, written back at exit by
 * MainActivityTask2 case 3).
 */
public final class HistoryManager {
    private static HistoryManager instance;

    public static final LinkedList<VisitRecord> visitHistory = new LinkedList<>();
    public static final HashMap<String, Bitmap> webIcons = new HashMap<>();

    public SQLiteDatabase database;

    /** Opens the database on first use and loads the stored history and icons. */
    public static synchronized HistoryManager getInstance() {
        if (instance == null) {
            instance = new HistoryManager();
        }
        if (instance.database == null) {
            instance.open();
        }
        return instance;
    }

    private void open() {
        try {
            database = SQLiteDatabase.openOrCreateDatabase(App.instance.getDatabasePath("history.db"), null);
            database.execSQL("CREATE TABLE IF NOT EXISTS visit_history (title TEXT, isdir INTEGER, path TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS web_icon (domain TEXT, icon BLOB)");
            synchronized (visitHistory) {
                if (visitHistory.isEmpty()) {
                    try (Cursor cursor = database.query("visit_history", new String[]{"title", "isdir", "path"}, null, null, null, null, null)) {
                        while (cursor.moveToNext()) {
                            visitHistory.add(new VisitRecord(cursor.getString(0), cursor.getInt(1), cursor.getString(2)));
                        }
                    }
                }
            }
            if (webIcons.isEmpty()) {
                try (Cursor cursor = database.query("web_icon", new String[]{"domain", "icon"}, null, null, null, null, null)) {
                    while (cursor.moveToNext()) {
                        byte[] icon = cursor.getBlob(1);
                        Bitmap bitmap = icon == null ? null : BitmapFactory.decodeByteArray(icon, 0, icon.length);
                        if (bitmap != null) {
                            webIcons.put(cursor.getString(0), bitmap);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Without the database the history lives in memory only for this run.
            closeDatabase();
        }
    }

    /** The page at path was shown: it heads the visit history, once (at most 100 entries). */
    public void visit(String path) {
        synchronized (visitHistory) {
            visitHistory.removeIf(record -> path.equals(record.path));
            visitHistory.addFirst(new VisitRecord(PathUtils.getDisplayName(path), FileSystem.fromPath(path).isDirectory() ? 1 : 0, path));
            while (visitHistory.size() > 100) {
                visitHistory.removeLast();
            }
        }
    }

    public void clearStoredHistory() {
        if (database != null) {
            database.delete("visit_history", null, null);
        }
    }

    public void closeDatabase() {
        if (database != null) {
            database.close();
            database = null;
        }
    }
}
