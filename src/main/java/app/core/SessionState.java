package app.core;

/**
 * The session part of ConfigHolder3's state.
 */
public class SessionState {
}
