package app.core;

/** The registry object MediaSessionHolder keeps (REGISTRY); the holders read nothing of it. */
public final class HolderRegistry {
}
