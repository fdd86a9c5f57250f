package app.core;

import android.os.Message;

/**
 * Flushes a FileWatcher's collected events: a what=2 message on its handler, the count restarts.
 */
public final class FlushRunnable implements Runnable {
    public final FileWatcher watcher;

    public FlushRunnable(FileWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        watcher.eventCount.set(0);
        watcher.handler.sendMessage(Message.obtain(watcher.handler, 2));
    }
}
