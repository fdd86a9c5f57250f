package app.core;

/**
 * Told when a task event fails or ends in an error.
 */
public interface TaskEventListener {
    void onEventFailed(TaskEvent event);

    void onEventError(TaskEvent event);
}
