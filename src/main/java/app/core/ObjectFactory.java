package app.core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Kind 5: makes the SHA-256 digests that TypedDelegate kind 20 pools for cache keys. */
public final class ObjectFactory implements ItemFactory {
    public final int kind;

    public ObjectFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createEngine() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
