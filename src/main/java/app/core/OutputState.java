package app.core;

/** The state of an OutputHolder's output. */
public final class OutputState {
}
