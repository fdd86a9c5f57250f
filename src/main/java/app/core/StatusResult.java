package app.core;

/** The answer of a check run off the main thread (TaskRunnable4 kinds 0 and 14 hand it on). */
public interface StatusResult {
    boolean isOk();
}
