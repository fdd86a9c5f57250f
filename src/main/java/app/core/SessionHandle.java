package app.core;

/** The session a Bluetooth connection's config refers to (ActionDispatcher3 kind 17 sets ConnectionConfig.sessionRef). */
public interface SessionHandle {
}
