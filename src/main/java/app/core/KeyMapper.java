package app.core;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Maps a request key to its cache key: the SHA-256 of the key's UTF-8 bytes, in lower-case hex. */
public final class KeyMapper {

    public static String map(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            char[] hex = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                hex[i * 2] = DigestHex.HEX_DIGITS[(digest[i] >> 4) & 15];
                hex[i * 2 + 1] = DigestHex.HEX_DIGITS[digest[i] & 15];
            }
            return new String(hex);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
