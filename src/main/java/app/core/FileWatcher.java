package app.core;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The real-time file monitor's state: file events become messages on handler (what 0 an event,
 * 1 a pending path seen, 2 flush); eventCount counts them since the last flush, pendingPaths are
 * path prefixes waited for, moveCallback hears of moved entries.
 */
public class FileWatcher {
    public final Handler handler;
    public final AtomicInteger eventCount = new AtomicInteger();
    public final CopyOnWriteArrayList pendingPaths = new CopyOnWriteArrayList();
    public final FlushRunnable flushTask = new FlushRunnable(this);
    public MoveCallback moveCallback;

    public FileWatcher(Handler handler) {
        this.handler = handler;
    }
}
