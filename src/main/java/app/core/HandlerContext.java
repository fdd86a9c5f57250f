package app.core;

/**
 * Where an event handler was called: the target and the method it ran.
 */
public class HandlerContext {
}
