package app.core;

import java.security.Provider;

/** Makes a KeyPairGenerator for an algorithm, from the given provider or the default ones. */
public interface KeyPairGeneratorSource {
    Object createKeyPairGenerator(String algorithm, Provider provider);
}
