package app.core;

import java.io.IOException;
import java.security.MessageDigest;

/** Data of a known length that can feed a range of its bytes into several message digests. */
public interface SizedDigestSource {
    void feedDigests(MessageDigest[] digests, long position, int size) throws IOException;

    long size();

    long length();
}
