package app.core;

/** A key a ComponentValueResolver resolves. */
public interface ComponentKey {
}
