package app.core;

/** The event a Transaction's sink receives when its pending records are to be flushed (TaskRunner3 kind 10). */
public final class FlushEvent {
}
