package app.core;

/** Told when a task it follows has finished, whether the task returned or threw (TaskRunnable5 kind 6). */
public interface TaskTracker {
    void finish();
}
