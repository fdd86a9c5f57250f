package caldevia;

/** Told each time a file task (FileTask) changes state. */
public interface TaskListener {
    void onStateChanged(FileTask task, int oldState, int newState);
}
