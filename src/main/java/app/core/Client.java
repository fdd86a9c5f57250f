package app.core;

/** The listener a StateHolder keeps for its source (set once someone waits on it). */
public interface Client {
}
