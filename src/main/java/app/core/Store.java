package app.core;

/** The store a ComponentFactory keeps (no member is called by any file). */
public interface Store {
}
