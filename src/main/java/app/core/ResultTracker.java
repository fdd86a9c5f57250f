package app.core;

/**
 * The results a controller still waits for, by sequence number, under their own lock. Once
 * released, the controller is gone and its pending results are abandoned.
 */
public final class ResultTracker {
    public Object lock;
    public Object pending;
    public boolean released;
}
