package com.vallenix.access.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.core.AppContextHolder;
import app.core.AppUtils2;
import app.core.DatabaseProvider;
import app.core.MediaDatabase;
import app.core.ScanScheduler;
import app.core.ScanTask;
import app.core.StoreHolder;

/**
 * The media index's recovery state (ScanTask2 checks it once): the index database, the store's preferences
 * ("recovery", "corrupt_source" and a recorded "pending_*" deletion) and whether a check ran or failed.
 */
public final class IndexDatabaseManager {
    public static IndexDatabaseManager active;

    public final Context context = AppContextHolder.getContext();
    public final MediaDatabase database = DatabaseProvider.database;
    public final SharedPreferences prefs = StoreHolder.store.prefs;
    public boolean started;
    public boolean recoveryChecked;
    public boolean recoveryEnabled = true;
    public boolean failed;

    /** The source the recorded marks belong to: this index's database. */
    public String getSourceId() {
        return database.file.getPath();
    }

    public boolean hasPendingWork() {
        return prefs.contains("pending_kind");
    }

    /** Drops the recovery marks and the recorded deletion. */
    public static SharedPreferences.Editor clearState(SharedPreferences.Editor editor) {
        return editor.remove("recovery").remove("corrupt_source").remove("pending_kind").remove("pending_source")
                .remove("pending_table").remove("pending_first").remove("pending_second");
    }

    /** Deletes the index and its marks; the next scan fills it again. */
    public void rebuild() {
        database.close();
        SQLiteDatabase.deleteDatabase(database.file);
        clearState(prefs.edit()).apply();
    }

    public boolean isScanning() {
        synchronized (ScanScheduler.class) {
            return ScanScheduler.runningTasks != null && !ScanScheduler.runningTasks.isEmpty();
        }
    }

    /** Someone holds the index's lock. */
    public boolean isBusy() {
        return database.lock.isLocked();
    }

    public void startScan() {
        List roots = AppUtils2.getStorageRoots();
        ScanScheduler.submit(new ScanTask(roots, null, 4));
    }
}
