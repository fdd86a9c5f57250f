package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The media observation in force: the watcher and the content observers registered for it.
 */
public final class ObserverState {
    public final MediaWatcher watcher = new MediaWatcher();
    public final CopyOnWriteArrayList<MediaContentObserver> observers = new CopyOnWriteArrayList<>();
}
