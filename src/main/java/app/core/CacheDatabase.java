package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vallenix.fileexplorer.App;

import java.io.File;

/**
 * The cloud drivers' listing cache: the table server_id names each account ("user@Dropbox"), and
 * file_cache holds the remote entries of each server, a row per path with its parent row. The file
 * lives in databaseDir (set by the driver's init), or in the app's database folder before that.
 */
public final class CacheDatabase {

    public static String databaseDir;
    private static CacheDatabase instance;

    public SQLiteDatabase database;

    private CacheDatabase() {
        try {
            File file = databaseDir != null ? new File(databaseDir, "file_cache.db") : App.appContext.getDatabasePath("file_cache.db");
            file.getParentFile().mkdirs();
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
            database.execSQL("CREATE TABLE IF NOT EXISTS server_id (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE)");
            database.execSQL("CREATE TABLE IF NOT EXISTS file_cache (id INTEGER PRIMARY KEY AUTOINCREMENT, server_id INTEGER, parent_id INTEGER, path TEXT, isdir INTEGER, hash TEXT, mtime INTEGER, size INTEGER, checktime INTEGER, shared INTEGER, dir_type INTEGER, url TEXT, present INTEGER, urlid TEXT)");
        } catch (Exception e) {
            e.printStackTrace();
            database = null;
        }
    }

    public static synchronized CacheDatabase getInstance() {
        if (instance == null) {
            instance = new CacheDatabase();
        }
        return instance;
    }

    /** Registers a server name; a known name stays as it is. */
    public final void addServer(String name) {
        if (database == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("name", name);
        database.insertWithOnConflict("server_id", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** The row id of the server name, 0 when it is not registered. */
    public final int findServerId(String name) {
        return queryInt("SELECT id FROM server_id WHERE name=?", new String[]{name});
    }

    /** The row id of the path on the server, 0 when it is not cached. */
    public final int findEntryId(int serverId, String path) {
        return queryInt("SELECT id FROM file_cache WHERE server_id=? AND path=?", new String[]{String.valueOf(serverId), path});
    }

    /** The cached row of the path on the server, or null. */
    public final FileCacheRow findEntry(int serverId, String path) {
        if (database == null) {
            return null;
        }
        try (Cursor cursor = database.rawQuery("SELECT id, parent_id, isdir, hash, mtime, size, checktime, shared FROM file_cache WHERE server_id=? AND path=?",
                new String[]{String.valueOf(serverId), path})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            FileCacheRow entry = new FileCacheRow();
            entry.id = cursor.getInt(0);
            entry.serverId = serverId;
            entry.path = path;
            entry.parentId = cursor.getInt(1);
            entry.isDir = cursor.getInt(2);
            entry.hash = cursor.getString(3);
            entry.mtime = cursor.getInt(4);
            entry.size = cursor.getInt(5);
            entry.checkTime = cursor.getInt(6);
            entry.shared = cursor.getInt(7);
            return entry;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Adds the row; its id is set to the new row id. */
    public final void insertEntry(FileCacheRow entry) {
        if (database != null) {
            entry.id = (int) database.insert("file_cache", null, toValues(entry));
        }
    }

    /** Writes the row over the one with the same id. */
    public final void updateEntry(FileCacheRow entry) {
        if (database != null) {
            database.update("file_cache", toValues(entry), "id=?", new String[]{String.valueOf(entry.id)});
        }
    }

    /** Drops the row; with recursive, a folder's rows below it go too. */
    public final void deleteEntry(int serverId, FileCacheRow entry, boolean recursive) {
        if (database == null) {
            return;
        }
        database.delete("file_cache", "server_id=? AND id=?", new String[]{String.valueOf(serverId), String.valueOf(entry.id)});
        if (recursive && entry.isDir == 1 && entry.path != null) {
            String prefix = entry.path.endsWith("/") ? entry.path : entry.path + "/";
            database.delete("file_cache", "server_id=? AND substr(path, 1, ?)=?",
                    new String[]{String.valueOf(serverId), String.valueOf(prefix.length()), prefix});
        }
    }

    /** The cached row of the path with its drive item id and link (CacheEntry), or null. */
    public final CacheEntry findByPath(int serverId, String path) {
        if (database == null) {
            return null;
        }
        try (Cursor cursor = database.rawQuery("SELECT id, parent_id, isdir, hash, mtime, size, checktime, dir_type, url, present, urlid FROM file_cache WHERE server_id=? AND path=?",
                new String[]{String.valueOf(serverId), path})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            CacheEntry entry = new CacheEntry();
            entry.id = cursor.getInt(0);
            entry.serverId = serverId;
            entry.path = path;
            entry.parentId = cursor.getInt(1);
            entry.isDir = cursor.getInt(2);
            entry.hash = cursor.getString(3);
            entry.mtime = cursor.getLong(4);
            entry.size = cursor.getLong(5);
            entry.checkTime = cursor.getInt(6);
            entry.dirType = cursor.getInt(7);
            entry.url = cursor.getString(8);
            entry.present = cursor.getInt(9);
            entry.itemId = cursor.getString(10);
            return entry;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Adds the row; its id is set to the new row id. */
    public final void insert(CacheEntry entry) {
        if (database != null) {
            entry.id = database.insert("file_cache", null, toValues(entry));
        }
    }

    /** Writes the row over the one with the same id. */
    public final void update(CacheEntry entry) {
        if (database != null) {
            database.update("file_cache", toValues(entry), "id=?", new String[]{String.valueOf(entry.id)});
        }
    }

    /** Drops the row; with recursive, a folder's rows below it go too. */
    public final void remove(int serverId, CacheEntry entry, boolean recursive) {
        FileCacheRow row = new FileCacheRow();
        row.id = (int) entry.id;
        row.isDir = entry.isDir;
        row.path = entry.path;
        deleteEntry(serverId, row, recursive);
    }

    /**
     * Files a folder's listed children (path to CacheEntry) under it: new paths are added and known
     * ones updated; unless more pages follow (partial), the rows of paths no longer listed go.
     */
    public final void saveChildren(int serverId, long parentId, java.util.Map children, boolean partial) {
        if (database == null || children == null) {
            return;
        }
        java.util.Set<String> listed = new java.util.HashSet<>();
        for (Object value : children.values()) {
            CacheEntry child = (CacheEntry) value;
            child.serverId = serverId;
            child.parentId = parentId;
            CacheEntry known = findByPath(serverId, child.path);
            if (known != null && known.isDir != child.isDir) {
                remove(serverId, known, true);
                known = null;
            }
            if (known == null) {
                insert(child);
            } else {
                child.id = known.id;
                update(child);
            }
            listed.add(child.path);
        }
        if (partial) {
            return;
        }
        try (Cursor cursor = database.rawQuery("SELECT id, isdir, path FROM file_cache WHERE server_id=? AND parent_id=?",
                new String[]{String.valueOf(serverId), String.valueOf(parentId)})) {
            while (cursor.moveToNext()) {
                if (!listed.contains(cursor.getString(2))) {
                    FileCacheRow gone = new FileCacheRow();
                    gone.id = cursor.getInt(0);
                    gone.isDir = cursor.getInt(1);
                    gone.path = cursor.getString(2);
                    deleteEntry(serverId, gone, true);
                }
            }
        }
    }

    private ContentValues toValues(CacheEntry entry) {
        ContentValues values = new ContentValues();
        values.put("server_id", entry.serverId);
        values.put("parent_id", entry.parentId);
        values.put("path", entry.path);
        values.put("isdir", entry.isDir);
        values.put("hash", entry.hash);
        values.put("mtime", entry.mtime);
        values.put("size", entry.size);
        values.put("checktime", entry.checkTime);
        values.put("dir_type", entry.dirType);
        values.put("url", entry.url);
        values.put("present", entry.present);
        values.put("urlid", entry.itemId);
        return values;
    }

    private ContentValues toValues(FileCacheRow entry) {
        ContentValues values = new ContentValues();
        values.put("server_id", entry.serverId);
        values.put("parent_id", entry.parentId);
        values.put("path", entry.path);
        values.put("isdir", entry.isDir);
        values.put("hash", entry.hash);
        values.put("mtime", entry.mtime);
        values.put("size", entry.size);
        values.put("checktime", entry.checkTime);
        values.put("shared", entry.shared);
        return values;
    }

    private int queryInt(String sql, String[] args) {
        if (database == null) {
            return 0;
        }
        try (Cursor cursor = database.rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
