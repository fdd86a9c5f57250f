package app.core;

/**
 * Base of ProviderHolder: the scroll watcher whose panel it holds.
 */
public abstract class ProviderBase extends ScrollTracker {
}
