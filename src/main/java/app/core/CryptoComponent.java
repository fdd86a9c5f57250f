package app.core;

/** A crypto algorithm's configuration (AlgorithmConfig). */
public interface CryptoComponent {
}
