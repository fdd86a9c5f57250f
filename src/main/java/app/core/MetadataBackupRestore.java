package app.core;

/**
 * The app-metadata backup or restore run that reads the package rows (TypedDelegate.consume): set
 * cancelled to stop taking further rows.
 */
public final class MetadataBackupRestore {
    public volatile boolean cancelled;
}
