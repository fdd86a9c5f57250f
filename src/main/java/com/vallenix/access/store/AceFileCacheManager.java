package com.vallenix.access.store;

import android.os.CancellationSignal;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.core.ActivityRunnable;
import app.core.FlushExecutor;

/**
 * A small key-value cache kept in memory and written to its file by a flush on the flusher thread
 * (ActivityRunnable kind 18); a flush stops early when its signal is cancelled.
 */
public final class AceFileCacheManager {
    private final File file;
    private final Map<String, String> entries = new LinkedHashMap<>();
    public Runnable pendingFlush;
    public volatile boolean closed;
    public final AtomicReference<CancellationSignal> cancellation = new AtomicReference<>();
    /** Changes not yet taken by a flush. */
    private boolean dirty;

    public AceFileCacheManager(File file) {
        this.file = file;
    }

    public synchronized void put(String key, String value) {
        entries.put(key, value);
        dirty = true;
        scheduleFlush();
    }

    public synchronized String get(String key) {
        return entries.get(key);
    }

    /** Queues one flush; more changes before it runs go with it. */
    public synchronized void scheduleFlush() {
        if (pendingFlush == null && !closed) {
            pendingFlush = new ActivityRunnable(this, 18);
            FlushExecutor.instance.execute(pendingFlush);
        }
    }

    /** After a flush: changes made meanwhile (or a flush that was skipped) get the next one. */
    public synchronized void scheduleNext() {
        if (dirty) {
            scheduleFlush();
        }
    }

    public void flush(CancellationSignal signal) {
        Map<String, String> snapshot;
        synchronized (this) {
            snapshot = new LinkedHashMap<>(entries);
            dirty = false;
        }
        File temp = new File(file.getPath() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(temp))) {
            out.writeInt(snapshot.size());
            for (Map.Entry<String, String> entry : snapshot.entrySet()) {
                if (signal.isCanceled()) {
                    markDirty();
                    return;
                }
                out.writeUTF(entry.getKey());
                out.writeUTF(entry.getValue());
            }
        } catch (IOException e) {
            e.printStackTrace();
            markDirty();
            return;
        }
        temp.renameTo(file);
    }

    private synchronized void markDirty() {
        dirty = true;
    }

    public void close() {
        closed = true;
        CancellationSignal signal = cancellation.get();
        if (signal != null) {
            signal.cancel();
        }
    }
}
