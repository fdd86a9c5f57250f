package app.core;

/** Work a cleaner screen keeps until it can run it. */
public interface PendingCallback extends Runnable {
}
