package app.core;

/** The registry of DefaultEntry values; Defaults3 reads the one instance. */
public final class EntryRegistry {
    public static final EntryRegistry instance = new EntryRegistry();

    private EntryRegistry() {
    }
}
