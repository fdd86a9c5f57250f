package app.core;

import java.security.MessageDigest;

/** Data that can feed a range of its bytes into several message digests at once. */
public interface DigestSource {
    void updateDigests(MessageDigest[] digests, long start, int length) throws java.io.IOException;
}
