package app.core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A running MessageDigest of the named algorithm; toString gives the finished digest in lower-case
 * hex.
 */
public final class ChecksumDigest {
    public final MessageDigest digest;
    private String hex;

    public ChecksumDigest(String algorithm) throws NoSuchAlgorithmException {
        this.digest = MessageDigest.getInstance(algorithm);
    }

    public void update(byte[] buffer, int count) {
        digest.update(buffer, 0, count);
    }

    @Override
    public String toString() {
        if (hex == null) {
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
            }
            hex = sb.toString();
        }
        return hex;
    }
}
