package caldevia;

import app.core.DatabaseHelper;

/** Writes a change to one table of a database (BackgroundTask 10) and is told whether it worked. */
public abstract class FileMigrator {
    public final DatabaseHelper database;
    public boolean succeeded;

    protected FileMigrator(DatabaseHelper database) {
        this.database = database;
    }

    /** The table to change, or null when there is none. */
    public abstract String getTable();

    public void onFinished(boolean success) {
        this.succeeded = success;
    }
}
