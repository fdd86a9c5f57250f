package app.core;

/** Something that makes providers from a factory and goes by a name. */
public interface NamedProvider {
    javax.inject.Provider createProvider(ProviderFactory factory);

    String getName2();
}
