package app.core;

/**
 * Holds the current TaskGroup; refresh() runs the refresh action of whoever shows it.
 */
public class TaskManager {
    /** The ids of the tasks whose dialogs are open. */
    public static final java.util.HashSet runningTaskIds = new java.util.HashSet();
    public TaskGroup current;
    public Runnable refreshAction;

    public void refresh() {
        if (refreshAction != null) {
            refreshAction.run();
        }
    }
}
