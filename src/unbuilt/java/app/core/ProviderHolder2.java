/*
 * Interface for a source that supplies a ProvidedValue through provideValue.
 */
package app.core;

public interface ProviderHolder2 {
    ProvidedValue provideValue();
}
