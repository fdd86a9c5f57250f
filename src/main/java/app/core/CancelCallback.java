package app.core;

/** Told that an operation was cancelled. */
public interface CancelCallback {
    void onCancel();
}
