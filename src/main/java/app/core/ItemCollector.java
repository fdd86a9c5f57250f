package app.core;

import java.util.Collection;

/** Receives a batch of items on its ListenerHolder's handler (TaskRunnable4 kind 17). */
public interface ItemCollector {
    void collect(Collection items);
}
