package app.core;

/** How many operations are still outstanding. */
public final class PendingOperations {
    public int count;
}
