package app.core;

import java.util.Collection;

/** Receives a batch of items on its ListenerHolder's handler (TaskRunnable4 kind 18). */
public interface ItemConsumer {
    void consume(Collection items);
}
