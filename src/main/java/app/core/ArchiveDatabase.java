/*
 * Keeps a table in an SQLite file that maps each archive path to the folder it unpacks into and
 * whether unpacking finished. getInstance creates the shared instance once: it makes the folder,
 * opens the file and creates the table. After that, findArchive and execSql each open the
 * connection, do their work and close it again, so after the first such call the connection stays
 * closed between calls. Both are synchronized on the instance, so callers on different threads
 * take turns on the one connection.
 */
package app.core;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;

import com.vallenix.fileexplorer.App;

import java.io.File;

public final class ArchiveDatabase {

	/**
	 * Folder that holds archive.db. openDatabase appends the file name to it directly and adds no
	 * separator there.
	 */
	public static final String dbDir = StringJoinUtils.join(AppPaths.dataDir, "/", new StringBuilder());

    public static ArchiveDatabase instance;
    public SQLiteDatabase database;

	public static ArchiveDatabase getInstance() {
		// Double-checked creation: the outer test skips the lock once an instance exists, and the
		// inner test stops two threads that both saw null from each building one.
		if (instance == null) {
			synchronized (ArchiveDatabase.class) {
				if (instance == null) {
					ArchiveDatabase created = new ArchiveDatabase();

					if (!new File(dbDir).exists()) {
						new File(dbDir).mkdirs();
					}
					created.openDatabase();
					try {
						created.database.execSQL("CREATE TABLE IF NOT EXISTS archive_lists " +
												  "(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
												  "archive_path TEXT NOT NULL UNIQUE," +
												  "unzip_path TEXT NOT NULL," +
												  "zip_status INTEGER DEFAULT 0 )");
					} catch (Exception e) {
						e.printStackTrace();
					}
					instance = created;
				}
			}
		}
		return instance;
	}

    /**
     * Does nothing when the connection is already open. If the file under dbDir cannot be opened,
     * it falls back to a database of the same name in the app's own database folder.
     */
    public final void openDatabase() {
        if (database != null && database.isOpen()) {
			return;
		}
		try {
			database = SQLiteDatabase.openOrCreateDatabase(dbDir + "archive.db", null);
		} catch (final Exception e) {
			App.instance.getDatabasePath("archive.db").getAbsolutePath();
			database = App.instance.openOrCreateDatabase("archive.db", 0, null);
		}
    }

    public final void close() {
        SQLiteClosable current = database;
        if (current != null) {
            try {
				current.close();
            } catch (Exception e) {
				e.printStackTrace();
            } finally {
				database = null;
            }
		}
    }

    /**
     * Finds the row whose archive_path equals path. The value is quoted with sqlEscapeString, so
     * quotes inside a path cannot end the literal. archive_path is UNIQUE, so at most one row
     * matches. Returns null when there is no row or the query fails. A zip_status of 1 maps to
     * extracted, and any other value maps to false.
     */
    public final synchronized ArchiveRecord findArchive(String path) {
		Cursor cursor = null;
		ArchiveRecord data = null;
		try {
			String selectSql = "archive_path = " + DatabaseUtils.sqlEscapeString(path);
			openDatabase();
			String table_name = "archive_lists";
			cursor = database.query(table_name, null, selectSql, null, null, null, null);
			if (cursor != null && cursor.moveToNext()) {
				long id = cursor.getLong(cursor.getColumnIndex("_id"));
				String unzipPath = cursor.getString(cursor.getColumnIndex("unzip_path"));
				int zip_status = cursor.getInt(cursor.getColumnIndex("zip_status"));
				data = new ArchiveRecord();
				data.unzipPath = unzipPath;
				data.extracted = zip_status == 1 ? true : false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
			// Closing here, even after a failure, means the next call reopens the file.
			close();
		}
		return data;
	}


	/**
	 * Runs any single statement. Errors are printed and swallowed, so a caller cannot tell whether
	 * the statement ran.
	 */
	public final synchronized void execSql(String sql) {
		try {
			openDatabase();
			database.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close();
		}
    }

}
