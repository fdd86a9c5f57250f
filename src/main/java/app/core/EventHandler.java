package app.core;

/**
 * A handler of events; ExceptionHandler is the one for thrown exceptions.
 */
public interface EventHandler {
}
