package app.core;

/** What a NamedProvider is handed to make its provider from (no member is called on it). */
public interface ProviderFactory {
}
