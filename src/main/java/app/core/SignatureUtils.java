package app.core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The hex SHA-256 digest of an app signature's bytes. */
public final class SignatureUtils {
    private SignatureUtils() {
    }

    public static String digest(byte[] bytes) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
