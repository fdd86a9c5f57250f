package app.core;

/** A state that holds nothing yet (ServiceSupplier kind 28). */
public final class EmptyState {
}
