package app.core;

/**
 * The registry a default-kind TypedDelegate keeps beside its listener list (ConstantsHolder reads
 * the shared one, INSTANCE).
 */
public final class Registry {
    public static final Registry INSTANCE = new Registry();
}
