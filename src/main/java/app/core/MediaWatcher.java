package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the pages that media files changed (the media store's observers call notifyChanged);
 * after stop it stays silent.
 */
public final class MediaWatcher {
    public final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean stopped;

    public void notifyChanged() {
        if (stopped) {
            return;
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    public void stop() {
        stopped = true;
        listeners.clear();
    }
}
