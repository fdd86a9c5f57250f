package app.core;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Schema of the app label database (version 1): creates, drops and checks the app_label_cache
 * table, and starts the database's invalidation tracking when a connection opens.
 */
public final class OpenDelegateImpl extends RoomOpenDelegate {
    private static final String IDENTITY_HASH = "app_label_cache_v1";
    private final RoomDatabase db;

    public OpenDelegateImpl(RoomDatabase db) {
        super(1, IDENTITY_HASH, IDENTITY_HASH);
        this.db = db;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `app_label_cache` (`packageName` TEXT NOT NULL, `label` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'app_label_cache_v1')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `app_label_cache`");
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        db.getInvalidationTracker().internalInit$room_runtime(connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public ValidationResult onValidateSchema(SQLiteConnection connection) {
        boolean packageName = false, label = false;
        try (SQLiteStatement statement = connection.prepare("PRAGMA table_info(`app_label_cache`)")) {
            while (statement.step()) {
                String column = statement.getText(1);
                packageName |= column.equals("packageName");
                label |= column.equals("label");
            }
        }
        return packageName && label ? new ValidationResult(true, null)
                : new ValidationResult(false, "app_label_cache needs the columns packageName and label");
    }
}
