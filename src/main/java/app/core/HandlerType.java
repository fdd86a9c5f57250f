package app.core;

/** A handler kind (DefaultHandler is the default one). */
public interface HandlerType {
}
