package app.core;

/** Told that a task was cancelled. */
public interface TaskStateListener {
    void onCancel();
}
