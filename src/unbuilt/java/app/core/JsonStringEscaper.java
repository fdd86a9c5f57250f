/*
 * Writes Java strings as JSON text, adding quotes and escapes only when the primary escaper says
 * the string needs them. DEFAULT and STRICT share the same asciiEscaper and differ only in the
 * string escaper picked from flags.
 */
package app.core;

import java.io.IOException;

public final class JsonStringEscaper {
    public static final JsonStringEscaper DEFAULT = new JsonStringEscaper(0);
    public static final JsonStringEscaper STRICT = new JsonStringEscaper(2);
    public final boolean lenient;
    public final CharEscaper primaryEscaper;
    public final CharEscaper secondaryEscaper;
    public final StringEscaper stringEscaper;

    /**
     * Flag bit 2 picks the string escaper: flags 0 (DEFAULT) give lenientStrings and flags 2
     * (STRICT) give strictStrings. The lenient field is false in both cases.
     */
    public JsonStringEscaper(int flags) {
        boolean tmpLenient;
        StringEscaper strings;
        ThemeColors asciiEscaper = ThemeHelper.asciiEscaper;
        if ((flags & 2) == 0) {
            tmpLenient = true;
        } else {
            tmpLenient = false;
        }
        this.lenient = false;
        this.primaryEscaper = asciiEscaper;
        this.secondaryEscaper = this.primaryEscaper;
        if (tmpLenient) {
            strings = ThemeHelper.lenientStrings;
        } else {
            strings = ThemeHelper.strictStrings;
        }
        this.stringEscaper = strings;
    }

    public final void writeString(Appendable appendable, String str) throws IOException {
        // Text that needs no escaping is appended as it is, without quotes. Any other text is
        // written between double quotes through the string escaper, and a null str at that point
        // yields just the two quotes.
        if (!this.primaryEscaper.needsEscaping(str)) {
            appendable.append(str);
            return;
        }
        appendable.append('\"');
        JsonStringEscaper jsonStringEscaper = EscaperRegistry.defaultEscaper;
        if (str != null) {
            this.stringEscaper.escape(appendable, str);
        }
        appendable.append('\"');
    }
}
