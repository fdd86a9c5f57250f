/*
 * Abstract base for crypto components that gives subclasses a shared default level constant of 0.
 */
package app.core;

import com.google.crypto.tink.config.internal.TinkFipsUtil.AlgorithmFipsCompatibility;

public abstract class AlgorithmConfig implements CryptoComponent {
    public static final int defaultLevel = 0;

    static {
        AlgorithmFipsCompatibility compatibility = AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS;
    }
}
