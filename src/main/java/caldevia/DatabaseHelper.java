package caldevia;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens a database for one write and closes it again. */
public class DatabaseHelper {
    public final SQLiteOpenHelper helper;
    public SQLiteDatabase database;

    public DatabaseHelper(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public void open() {
        database = helper.getWritableDatabase();
    }

    public void close() {
        if (database != null) {
            database.close();
            database = null;
        }
    }
}
