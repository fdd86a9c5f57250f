package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The session's path log: records (LogRecord) are appended while the session runs and handed to the
 * sink on a flush (TaskRunner3 kind 10); pending says records wait for the next flush.
 */
public final class Transaction {
    public static final Transaction current = new Transaction();
    /** The log of the files opened from the main window. */
    public static final Transaction history = new Transaction();

    /** Receives the flush event. */
    public interface Sink {
        void dispatch(Object event);
    }

    public final List<LogRecord> records = new ArrayList<>();
    public final AtomicBoolean pending = new AtomicBoolean();
    public boolean started;
    public boolean enabled = true;
    public String lastPath;
    public Sink sink;
    /** Runs the session's path changes (AlbumArtLoader 23) off the caller's thread. */
    public final java.util.concurrent.Executor executor = java.util.concurrent.Executors.newSingleThreadExecutor();

    /** Logs a change of path (action 1 added, 3 removed; mask the FileObserver event; type 0 missing, 1 folder, 2 file). */
    public static void notifyChange(Transaction transaction, int action, int mask, String path, int type) {
        append(transaction, new LogRecord(action, type, path));
    }

    /** Notes path as the last one opened. */
    public synchronized void record(String path) {
        lastPath = path;
    }

    public synchronized void start() {
        started = true;
    }

    public synchronized void end() {
        started = false;
    }

    public static void append(Transaction transaction, LogRecord record) {
        synchronized (transaction) {
            transaction.records.add(record);
        }
        transaction.pending.set(true);
    }

    /** Drops the records logged up to now once run (after a scan has handed them on). */
    public synchronized Runnable createCleanup() {
        final int count = records.size();
        return () -> {
            synchronized (this) {
                records.subList(0, Math.min(count, records.size())).clear();
            }
        };
    }
}
