package app.core;

/** Saving the checksums of a file; saved is set once the save has been attempted. */
public final class ChecksumSaveTask {
    public boolean saved;
}
