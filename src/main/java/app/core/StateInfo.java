package app.core;

/** The details that come with a state change; StateChangeListener's users read only the state number. */
public interface StateInfo {
}
