package app.core;

/** The key a class request is resolved under; each key resolves to one instance. */
public final class ClassKey {
}
