package app.core;

/** Hex digits, and the shared output buffer for a SHA-256 digest written as 64 hex chars. */
public final class DigestHex {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    public static final char[] SHA_256_CHARS = new char[64];
}
