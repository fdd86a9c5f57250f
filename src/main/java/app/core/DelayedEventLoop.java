package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * An event loop that runs delayed tasks; once completed (_isCompleted 1) it takes no new ones.
 */
public class DelayedEventLoop {
    public static final AtomicIntegerFieldUpdater<DelayedEventLoop> completedUpdater =
            AtomicIntegerFieldUpdater.newUpdater(DelayedEventLoop.class, "_isCompleted");

    public volatile int _isCompleted;
}
