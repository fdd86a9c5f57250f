package app.core;

/** Told when a file task has finished, and whether it succeeded. */
public interface TaskCallback {
    void onComplete(FileTask task, boolean success);
}
