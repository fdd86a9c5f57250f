package app.core;

/** Runs when a FileOperationCallback task is cancelled. */
public interface CancelHandler {
}
