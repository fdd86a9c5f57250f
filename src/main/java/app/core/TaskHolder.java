package app.core;

/** Holds a running task that a dialog's cancel stops. */
public interface TaskHolder {
    void cancel();
}
