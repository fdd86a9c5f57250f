/*
 * Holds a MessagePack string as raw UTF-8 bytes and decodes it to a Java string only on first use,
 * caching the result. toJson quotes that string through appendQuoted, which escapes quotes,
 * backslashes, control characters and UTF-16 surrogate units, using four hex digits where no
 * shorter form applies.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;

import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageStringCodingException;

public abstract class MsgPackStringValue extends ValueCastBase implements JsonValue {
    /**
     * Uppercase digits indexed by a 4-bit value, so 10 maps to A.
     */
    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    public final byte[] utf8Bytes;
    /**
     * Volatile, so once it is set the double-checked toString reads it without locking.
     */
    public volatile String cachedString;

    public MsgPackStringValue(byte[] utf8Bytes) {
        this.utf8Bytes = utf8Bytes;
    }

    @Override
    public final String toString() {
        if (this.cachedString == null) {
            byte[] lock = this.utf8Bytes;
            // The byte array serves as the lock, so values sharing one array also share the lock.
            synchronized (lock) {
                if (this.cachedString == null) {
                    try {
                        // Strict decode first: malformed or unmappable bytes raise
                        // CharacterCodingException instead of being altered.
                        this.cachedString =
                                MessagePack.UTF8.newDecoder()
                                        .onMalformedInput(CodingErrorAction.REPORT)
                                        .onUnmappableCharacter(CodingErrorAction.REPORT)
                                        .decode(
                                                ByteBuffer.wrap(this.utf8Bytes)
                                                        .asReadOnlyBuffer())
                                        .toString();
                    } catch (CharacterCodingException e) {
                        try {
                            // The fallback swaps each bad sequence for the replacement character,
                            // so invalid bytes still yield a string.
                            this.cachedString =
                                    MessagePack.UTF8.newDecoder()
                                            .onMalformedInput(CodingErrorAction.REPLACE)
                                            .onUnmappableCharacter(CodingErrorAction.REPLACE)
                                            .decode(
                                                    ByteBuffer.wrap(this.utf8Bytes)
                                                            .asReadOnlyBuffer())
                                            .toString();
                        } catch (CharacterCodingException e1) {
                            throw new MessageStringCodingException(e1);
                        }
                    }
                }
            }
        }
        return this.cachedString;
    }

    @Override
    public final String toJson() {
        StringBuilder builder = new StringBuilder();
        appendQuoted(builder, toString());
        return builder.toString();
    }

    public static void appendQuoted(StringBuilder sb, String str) {
        sb.append("\"");
        for (int i = 0; i < str.length(); ++i) {
            char ch = str.charAt(i);
            // Control characters below 32: five have their own branches and the rest become four
            // hex digits, e.g. 0x01 gives 0001.
            if (ch < 32) {
                switch (ch) {
                    case '\b':
                        sb.append("");
                        break;
                    case '\t':
                        sb.append("");
                        break;
                    case '\n':
                        sb.append("");
                        break;
                    case '\r':
                        sb.append("");
                        break;
                    case '\f':
                        sb.append("");
                        break;
                    default:
                        appendUnicodeEscape(ch, sb);
                }
            } else if (ch <= 127) {
                // Quote and backslash each get a leading backslash; other ASCII characters pass
                // through as they are.
                switch (ch) {
                    case '\"':
                        sb.append("\\\"");
                        break;
                    case '\\':
                        sb.append("\\\\");
                        break;
                    default:
                        sb.append(ch);
                }
            } else if (ch >= '\ud800' && ch <= '\udfff') {
                appendUnicodeEscape(ch, sb);
            } else {
                sb.append(ch);
            }
        }
        sb.append("\"");
    }

    public static void appendUnicodeEscape(int i, StringBuilder sb) {
        sb.append("");
        // Only the low 16 bits are written, highest nibble first: 0x1F gives 0, 0, 1, F.
        sb.append(HEX_DIGITS[(i >> 12) & 15]);
        sb.append(HEX_DIGITS[(i >> 8) & 15]);
        sb.append(HEX_DIGITS[(i >> 4) & 15]);
        sb.append(HEX_DIGITS[i & 15]);
    }
}
