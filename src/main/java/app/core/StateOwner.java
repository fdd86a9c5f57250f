package app.core;

/** What reports its state to a StateChangeListener; the listener reads nothing more from it. */
public interface StateOwner {
}
