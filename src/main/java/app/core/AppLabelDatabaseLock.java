package app.core;

/** Monitor held while the single AppLabelDatabase instance is built. */
public final class AppLabelDatabaseLock {
}
