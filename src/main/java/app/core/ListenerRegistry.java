package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of the running storage analysis: each result of a scan goes to every listener
 * registered here; clearAll drops them all when the analyzer is released.
 */
public final class ListenerRegistry {
    public static final ListenerRegistry INSTANCE = new ListenerRegistry();
    public static final ListenerRegistry instance = INSTANCE;
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    public void clearAll() {
        listeners.clear();
    }
}
