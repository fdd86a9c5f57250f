package app.core;

/**
 * A deferred call. DynamicHolder posts one to its own thread, which disposes of it by running it
 * (TaskRunnable2 kind 1).
 */
public interface PendingTask {
    void run();

    default void dispose() {
        run();
    }
}
