package app.core;

/**
 * Holds the current TaskGroup; refresh() runs the refresh action of whoever shows it.
 */
public class TaskManager {
    public TaskGroup current;
    public Runnable refreshAction;

    public void refresh() {
        if (refreshAction != null) {
            refreshAction.run();
        }
    }
}
