package app.core;

import java.nio.charset.StandardCharsets;

/**
 * Text of UMD book headers and chapter titles. UMD stores these strings as UTF-16 little-endian,
 * two bytes a character, without a byte-order mark.
 */
public final class GbkDecoder {
    /** Decoder mode; 0 is the plain UTF-16LE reading, the only one UMD uses. */
    public static int mode;

    private GbkDecoder() {
    }

    public static String decode(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_16LE);
    }
}
