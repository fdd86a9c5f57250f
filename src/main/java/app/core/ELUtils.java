package app.core;

/**
 * Joins key-value pairs: each key and value is encoded as its text, "null" for none, and pairs
 * are separated by separator.
 */
public final class ELUtils {
    public final String separator;

    public ELUtils(String separator) {
        this.separator = separator;
    }

    public final CharSequence encode(Object value) {
        return value instanceof CharSequence ? (CharSequence) value : String.valueOf(value);
    }
}
