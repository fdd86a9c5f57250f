/*
 * A ProviderBase subclass that keeps one DataProvider in a final field.
 */
package app.core;

public final class ProviderHolder extends ProviderBase {
    public final DataProvider provider;

    public ProviderHolder(DataProvider provider) {
        this.provider = provider;
    }
}
