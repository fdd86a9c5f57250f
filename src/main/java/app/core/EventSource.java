package app.core;

/** A target that takes the events a CallbackRegistry delivers to it. */
public interface EventSource extends EventCallback {
}
