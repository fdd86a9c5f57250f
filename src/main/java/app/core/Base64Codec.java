/*
 * Encodes a byte array as padded Base64 text. The 64-entry alphabet is passed in, so one routine
 * serves both the standard table and the URL-safe table that the static block builds once. The
 * produced ASCII bytes are turned into the result string as UTF-8.
 */
package app.core;

import java.nio.charset.StandardCharsets;

/**
 * Base64 编码，字母表由调用方传入。
 */
public abstract class Base64Codec {
    public static final byte[] BASE64;
    public static final byte[] BASE64_URL;

    static {
        BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes(StandardCharsets.UTF_8);
        BASE64_URL = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".getBytes(StandardCharsets.UTF_8);
    }

    public static final String encode(byte[] encode, byte[] map) {
        // Four characters are produced per started three-byte group, so 4 input bytes give
        // ((4+2)/3)*4 = 8, and empty input gives an empty string.
        byte[] out = new byte[((encode.length + 2) / 3) * 4];
        // length is the largest multiple of three, so 7 input bytes leave 6 for the main loop and
        // a remainder of 1.
        int length = encode.length - (encode.length % 3);
        int outIndex = 0;
        for (int i = 0; i < length; i += 3) {
            byte b1 = encode[i];
            byte b2 = encode[i + 1];
            byte b3 = encode[i + 2];
            // Each three bytes split into four 6-bit indices. The & 255 undoes sign extension, so
            // a byte of -1 gives index 63 rather than a negative index.
            out[outIndex] = map[(b1 & 255) >> 2];
            out[outIndex + 1] = map[((b1 & 3) << 4) | ((b2 & 255) >> 4)];
            out[outIndex + 2] = map[((b2 & 15) << 2) | ((b3 & 255) >> 6)];
            out[outIndex + 3] = map[b3 & 63];
            outIndex += 4;
        }
        int remainder = encode.length - length;
        // One leftover byte yields two alphabet characters and two pads. Two leftover bytes yield
        // three characters and one pad.
        if (remainder == 1) {
            byte b1 = encode[length];
            out[outIndex] = map[(b1 & 255) >> 2];
            out[outIndex + 1] = map[(b1 & 3) << 4];
            // 61 is ASCII '=', the Base64 padding character, written directly instead of being
            // taken from map.
            out[outIndex + 2] = 61;
            out[outIndex + 3] = 61;
        } else if (remainder == 2) {
            byte b1 = encode[length];
            byte b2 = encode[length + 1];
            out[outIndex] = map[(b1 & 255) >> 2];
            out[outIndex + 1] = map[((b1 & 3) << 4) | ((b2 & 255) >> 4)];
            out[outIndex + 2] = map[(b2 & 15) << 2];
            out[outIndex + 3] = 61;
        }
        return new String(out, StandardCharsets.UTF_8);
    }
}
