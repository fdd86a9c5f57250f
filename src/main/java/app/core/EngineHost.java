package app.core;

/**
 * The image engine's running load job that a MultiRoleHolder of type 15 keeps in first, beside the
 * engine and the size callback waiting on it.
 */
public final class EngineHost {
}
