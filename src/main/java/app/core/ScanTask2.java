/*
 * Runs one of two startup jobs on a worker thread, chosen by taskId. Job 0 starts the index
 * database manager once. It first recovers from an interrupted deletion or a recorded corruption:
 * it reads recovery keys from the manager's SharedPreferences, replays or checks under the
 * database lock, and then rebuilds or clears that state. It then launches the file scan and
 * removes legacy data once, guarded by a preference flag. Any other taskId reads a package's
 * signing certificate digest and marks the subtitle file server running, and every throwable
 * escapes run() unchanged.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.TextUtils;

import com.vallenix.access.service.FileScanService;
import com.vallenix.access.store.IndexDatabaseManager;
import com.vallenix.fileexplorer.App;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public final class ScanTask2 implements Runnable {
    /**
     * 0 selects the database startup, scan and migration job; any other value selects the
     * signature and subtitle-server job.
     */
    public final int taskId;
    /**
     * Context used to start FileScanService and to look up package info.
     */
    public final App app;

    public ScanTask2(App app, int i) {
        this.taskId = i;
        this.app = app;
    }

    @Override
    public final void run() {
        try {
            String signature = null;
            switch (this.taskId) {
                case 0:
                    {
                        IndexDatabaseManager manager = StoreHolder.manager;
                        boolean alreadyStarted;
                        // The check-and-set of started happens under the manager's monitor, so
                        // when several tasks run concurrently only the first performs the startup
                        // below; later ones go straight to the scan launch.
                        synchronized (manager) {
                            alreadyStarted = manager.started;
                            manager.started = true;
                        }
                        if (!alreadyStarted) {
                            // A leftover probe database named after the index database (a database
                            // named index.db gives index.db-health-probe.db) is removed from the
                            // cache directory; SQLiteDatabase.deleteDatabase also deletes its
                            // journal and WAL side files.
                            File file = new File(manager.context.getCacheDir(), manager.database.getDatabaseName() + "-health-probe.db");
                            if (file.exists()) {
                                SQLiteDatabase.deleteDatabase(file);
                            }
                            MediaDatabase database = manager.database;
                            SharedPreferences sharedPreferences = manager.prefs;
                            // recoveryChecked makes the recovery pass run at most once per
                            // manager, and only when recoveryEnabled is set.
                            if (!manager.recoveryChecked) {
                                manager.recoveryChecked = true;
                                if (manager.recoveryEnabled) {
                                    boolean contains = sharedPreferences.contains("corrupt_source");
                                    // A corruption marker recorded for a different source id is
                                    // stale, so it is dropped and treated as absent.
                                    if (contains && !manager.getSourceId().equals(sharedPreferences.getString("corrupt_source", ""))) {
                                        sharedPreferences.edit().remove("corrupt_source").apply();
                                        contains = false;
                                    }
                                    // Recovery is skipped while the saved state is "scanning"
                                    // unless a corruption marker is present.
                                    if (!"scanning".equals(sharedPreferences.getString("recovery", "")) || contains) {
                                        boolean rebuild = "deleting".equals(sharedPreferences.getString("recovery", ""));
                                        // With no deletion in progress, no corruption marker and
                                        // no pending work for the current source, the saved
                                        // recovery keys are simply cleared; otherwise the repair
                                        // below runs, but only if tryLock gets the database lock,
                                        // else nothing is done on this start.
                                        if (!rebuild && !contains
                                                && (!manager.hasPendingWork() || !manager.getSourceId().equals(sharedPreferences.getString("pending_source", "")))) {
                                            IndexDatabaseManager.clearState(sharedPreferences.edit()).apply();
                                        } else if (database.tryLock()) {
                                            try {
                                                try {
                                                    // A saved state of "deleting" goes straight to a
                                                    // rebuild without opening the database.
                                                    if (!rebuild) {
                                                        try {
                                                            SQLiteDatabase writableDatabase = database.getWritableDatabase();
                                                            // A pending deletion is replayed only when it was
                                                            // recorded for the current source, and its result
                                                            // decides whether a rebuild is still needed; missing
                                                            // keys default to table -1 and both bounds 0.
                                                            if (sharedPreferences.contains("pending_kind") && manager.getSourceId().equals(sharedPreferences.getString("pending_source", ""))) {
                                                                String pendingKind = sharedPreferences.getString("pending_kind", "");
                                                                int pendingTable = sharedPreferences.getInt("pending_table", -1);
                                                                long pendingFirst = sharedPreferences.getLong("pending_first", 0L);
                                                                long pendingSecond = sharedPreferences.getLong("pending_second", 0L);
                                                                rebuild = new PendingDeletion(pendingFirst, pendingSecond, pendingTable, pendingKind)
                                                                        .execute(writableDatabase, new CancellationSignal());
                                                            }
                                                            // The integrity check runs only when the replay did
                                                            // not already call for a rebuild and a corruption
                                                            // marker exists; a passing check removes the marker.
                                                            if (!rebuild && contains) {
                                                                // Any result other than "ok" means the database is still damaged.
                                                                try (Cursor rawQuery = writableDatabase.rawQuery("PRAGMA quick_check(1)", null)) {
                                                                    while (rawQuery.moveToNext()) {
                                                                        if (!"ok".equalsIgnoreCase(rawQuery.getString(0))) {
                                                                            rebuild = true;
                                                                        }
                                                                    }
                                                                }
                                                                if (!rebuild) {
                                                                    sharedPreferences.edit().remove("corrupt_source").apply();
                                                                }
                                                            }
                                                        } catch (SQLiteDatabaseCorruptException e) {
                                                            rebuild = true;
                                                        }
                                                    }
                                                    if (rebuild) {
                                                        manager.rebuild();
                                                    } else {
                                                        // When no rebuild is needed, the recovery keys, the
                                                        // sample_* keys and the failure timestamp are
                                                        // cleared together in one apply.
                                                        IndexDatabaseManager.clearState(sharedPreferences.edit())
                                                                .remove("sample_source")
                                                                .remove("sample_version")
                                                                .remove("sample_next_table").remove("failed")
                                                                .apply();
                                                    }
                                                } catch (RuntimeException e) {
                                                    manager.failed = true;
                                                    sharedPreferences.edit().putLong("failed", System.currentTimeMillis()).apply();
                                                }
                                            } finally {
                                                // The lock taken by tryLock is released on every
                                                // path, including failures.
                                                database.unlock();
                                            }
                                        }
                                    }
                                }
                            }
                            // A scan starts only when nothing is scanning, pending or busy and
                            // recovery did not fail; the manager is published as active before
                            // startScan.
                            if (!manager.isScanning() && !manager.hasPendingWork() && !manager.failed && !manager.isBusy()) {
                                IndexDatabaseManager.active = manager;
                                manager.startScan();
                            }
                        }
                        // From API 26, which limits starting services from the background, the
                        // scan runs as a ScanTask on TaskExecutor and ScanScheduler.schedule() is
                        // called; older releases start FileScanService instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            List list = AppUtils2.getScanTargets();
                            TaskExecutor.execute(new ScanTask(list, null, 6));
                            ScanScheduler.schedule();
                        } else {
                            Context context = this.app;
                            int state = FileScanService.STATE_IDLE;
                            context.startService(new Intent(context, FileScanService.class));
                        }
                        LegacyDataCleaner cleaner = new LegacyDataCleaner(2);
                        AppSettings.getInstance();
                        // The non-short-circuit | evaluates both sides; cleanup runs only when
                        // migrate_above_1.2.0 is unset and the legacy root exists.
                        if (!(PrefsUtil.getPreferences(App.appContext).getBoolean("migrate_above_1.2.0", false) | !((File) cleaner.legacyRoot).exists())) {
                            System.currentTimeMillis();
                            File legacyFile = (File) cleaner.legacyFile;
                            File legacyDir = (File) cleaner.legacyDir;
                            if (legacyDir.exists()) {
                                cleaner.deleteRecursively(legacyDir);
                            }
                            if (legacyFile.exists()) {
                                cleaner.deleteRecursively(legacyFile);
                            }
                            // The set merges the primary external storage path with the storage
                            // roots, so a path listed twice has its recycle directory deleted
                            // once.
                            HashSet<String> storagePaths = new HashSet<>();
                            LinkedList storages = PathUtils.getStorageRoots();
                            String primaryPath = ClipboardLabel.getExternalStoragePath();
                            storagePaths.add(primaryPath);
                            storagePaths.addAll(PathUtils.getStorageRoots());
                            for (String storagePath : storagePaths) {
                                File recycleDir = new File(StringJoinUtils.concat(storagePath, "/.esself/recycle/"));
                                if (recycleDir.exists() && recycleDir.isDirectory()) {
                                    cleaner.deleteRecursively(recycleDir);
                                }
                            }
                            AppSettings.getInstance();
                            SharedPreferences.Editor edit = PrefsUtil.getPreferences(App.appContext).edit();
                            // The flag is written only after every deletion returns, so a deletion
                            // that throws leaves it unset and the cleanup is attempted again on a
                            // later run.
                            edit.putBoolean("migrate_above_1.2.0", true);
                            edit.apply();
                        }
                        return;
                    }
                default:
                    {
                        App app = this.app;
                        boolean initialized = App.initialized;
                        try {
                            // Flag 64 is PackageManager.GET_SIGNATURES; only the first signature
                            // is digested, and a missing package leaves signature null.
                            PackageInfo packageInfo = app.getPackageManager().getPackageInfo("com.caldevia.file.manager", 64);
                            if (packageInfo != null) {
                                Signature[] signatures = packageInfo.signatures;
                                if (signatures != null && signatures.length != 0) {
                                    signature = SignatureUtils.digest(signatures[0].toByteArray());
                                }
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                        // An empty or absent digest is reported as the literal string "null".
                        String event = TextUtils.isEmpty(signature) ? "null" : signature;
                        new Bundle().putString("event", event);
                        // This job ends by marking the subtitle server running whether or not the
                        // package was found.
                        SubtitleFileServer.setRunning(true);
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // run() cannot declare checked exceptions, so every throwable is rethrown as-is
            // through sneakyThrow; the throw keyword here only ends the statement for flow
            // analysis, as sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is not checked at run time and the original throwable, checked
        // or not, is thrown unchanged.
        throw (T) thrown;
    }
}
