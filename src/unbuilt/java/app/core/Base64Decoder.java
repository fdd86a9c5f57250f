/*
 * Decodes base-64 text into bytes with a lookup table chosen by flags, a fast path for whole
 * groups and a per-character state machine.
 */
package app.core;

import java.nio.charset.Charset;

public abstract class Base64Decoder {
    /**
     * Charset used to turn the input string into the bytes that index the table.
     */
    public static final Charset UTF8 = Charset.forName("UTF-8");

    // Decodes base-64 text; flag 8 selects the URL-safe table. Table entries of -1 are skipped and -2 marks padding.
    // Returns null for malformed input.
    public static byte[] decodeBase64(int flags, String input) {
        byte[] bytes = input.getBytes(UTF8);
        int length = bytes.length;
        // At most three output bytes come from four input characters, for example eight characters
        // allow six bytes; padding or skipped characters leave fewer, and the result is trimmed at
        // the end.
        int capacity = length * 3 / 4;
        byte[] output = new byte[capacity];
        int[] table;
        if ((flags & 8) == 0) {
            table = Logger3.decodeTable;
        } else {
            table = Logger3.urlSafeDecodeTable;
        }
        int inPos = 0;
        // State counts the 6-bit values held in accum for the current group (0 to 3); state 4
        // follows one padding mark after two values, and state 5 means padding is complete.
        int state = 0;
        int accum = 0;
        int outPos = 0;
        while (true) {
            endOfInput: {
                if (inPos < length) {
                    // The fast path runs only on a group boundary (state 0) and needs four
                    // characters left.
                    if (state == 0) {
                        // Fast path: decode whole groups of four characters at once
                        while (true) {
                            int groupEnd = inPos + 4;
                            if (groupEnd <= length) {
                                accum = table[bytes[inPos] & 0xff] << 18 | table[bytes[inPos + 1] & 0xff] << 12
                                        | table[bytes[inPos + 2] & 0xff] << 6 | table[bytes[inPos + 3] & 0xff];
                                // Any negative table entry sets the sign bit, and the OR keeps it,
                                // so accum < 0 means the group holds a skip or padding mark and
                                // goes to the one-character path.
                                if (accum >= 0) {
                                    output[outPos + 2] = (byte) accum;
                                    output[outPos + 1] = (byte) (accum >> 8);
                                    output[outPos] = (byte) (accum >> 16);
                                    outPos += 3;
                                    inPos = groupEnd;
                                    continue;
                                }
                            }
                            if (inPos >= length) {
                                break endOfInput;
                            }
                            break;
                        }
                    }
                    // Decodes one character according to state; every break from here on is
                    // malformed input.
                    int nextPos = inPos + 1;
                    int code = table[bytes[inPos] & 0xff];
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                if (state != 3) {
                                    if (state != 4) {
                                        if (state == 5 && code != -1) {
                                            break;
                                        }
                                    } else if (code == -2) {
                                        state++;
                                    } else if (code != -1) {
                                        break;
                                    }
                                } else if (code >= 0) {
                                    // A fourth value completes 24 bits, written as three bytes
                                    // from high to low before the state returns to 0.
                                    code |= accum << 6;
                                    output[outPos + 2] = (byte) code;
                                    output[outPos + 1] = (byte) (code >> 8);
                                    output[outPos] = (byte) (code >> 16);
                                    outPos += 3;
                                    state = 0;
                                    accum = code;
                                } else if (code == -2) {
                                    // Padding after three values leaves 18 bits, of which the top
                                    // 16 form two bytes; state 5 then accepts only skipped
                                    // characters.
                                    output[outPos + 1] = (byte) (accum >> 2);
                                    output[outPos] = (byte) (accum >> 10);
                                    outPos += 2;
                                    state = 5;
                                } else if (code != -1) {
                                    break;
                                }
                            } else if (code < 0) {
                                if (code == -2) {
                                    // Padding after two values leaves 12 bits, of which the top 8
                                    // form one byte; state 4 requires a second padding mark next.
                                    output[outPos] = (byte) (accum >> 4);
                                    state = 4;
                                    outPos++;
                                } else if (code != -1) {
                                    break;
                                }
                            } else {
                                // Adds another value below the earlier ones: accum grows by 6 bits
                                // each time.
                                code |= accum << 6;
                                state++;
                                accum = code;
                            }
                        } else if (code < 0) {
                            if (code != -1) {
                                break;
                            }
                        } else {
                            code |= accum << 6;
                            state++;
                            accum = code;
                        }
                    } else if (code < 0) {
                        if (code != -1) {
                            break;
                        }
                    } else {
                        // The first value of a group starts accum fresh.
                        state++;
                        accum = code;
                    }
                    inPos = nextPos;
                    continue;
                }
            }
            // At the end, state 1 (a lone value) and state 4 (half of a padding pair) are errors,
            // while states 2 and 3 without padding still emit one or two bytes.
            if (state != 1) {
                if (state != 2) {
                    if (state != 3) {
                        if (state == 4) {
                            break;
                        }
                    } else {
                        int secondPos = outPos + 1;
                        output[outPos] = (byte) (accum >> 10);
                        outPos += 2;
                        output[secondPos] = (byte) (accum >> 2);
                    }
                } else {
                    output[outPos] = (byte) (accum >> 4);
                    outPos++;
                }
                // An output that exactly fills the estimate is returned without a copy.
                if (outPos == capacity) {
                    return output;
                }
                byte[] trimmed = new byte[outPos];
                System.arraycopy(output, 0, trimmed, 0, outPos);
                return trimmed;
            }
            break;
        }
        // All malformed-input breaks, inside the loop and at the end checks, arrive here.
        ErrorLogger.reportError("bad base-64");
        return null;
    }
}
