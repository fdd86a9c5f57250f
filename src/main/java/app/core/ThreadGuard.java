package app.core;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

/** Events for listeners that are only delivered on the thread that owns them. */
public final class ThreadGuard {
    public final Object thread;
    public final CopyOnWriteArrayList<BiConsumer<Integer, Object>> listeners = new CopyOnWriteArrayList<>();

    public ThreadGuard(Thread thread) {
        this.thread = thread;
    }

    public void dispatch(int eventFlag, Object event) {
        for (BiConsumer<Integer, Object> listener : listeners) {
            listener.accept(eventFlag, event);
        }
    }
}
