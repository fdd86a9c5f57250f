package app.core;

/** Gives the cipher engine for an algorithm from the preferred security providers. */
public interface CipherListener {
    Object getInstance(String algorithm) throws Exception;
}
