package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallenix.access.store.IndexDatabaseManager;

/**
 * The file index's store state: its preferences hold "recovery" ("scanning" while a scan runs,
 * "deleting" while the index is dropped) and "corrupt_source" when a source failed.
 */
public final class StoreHolder {
    public static final StoreHolder store = new StoreHolder();

    public final SharedPreferences prefs;
    /** The index's recovery state (ScanTask2). */
    public static final IndexDatabaseManager manager = new IndexDatabaseManager();

    private StoreHolder() {
        prefs = AppContextHolder.getContext().getSharedPreferences("file_store", Context.MODE_PRIVATE);
    }

    /** Marks a scan as running, unless the index is being deleted. */
    public void beginScan() {
        if (!"deleting".equals(prefs.getString("recovery", ""))) {
            prefs.edit().putString("recovery", "scanning").apply();
        }
    }

    /** A finished scan clears the "scanning" mark; a failed one leaves it for the next run. */
    public void endScan(boolean success) {
        if (success && "scanning".equals(prefs.getString("recovery", ""))) {
            prefs.edit().remove("recovery").apply();
        }
    }
}
