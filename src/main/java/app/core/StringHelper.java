package app.core;

/**
 * Message building helpers.
 */
public final class StringHelper {

    private StringHelper() {
    }

    /** Appends first and second to builder and returns the whole text. */
    public static String appendAndGet(String first, String second, StringBuilder builder) {
        return builder.append(first).append(second).toString();
    }

    /** Returns prefix followed by the value's text, such as "duplicate key: month". */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }

    /** Trace section names longer than 127 characters keep their first 127, the limit Trace accepts. */
    public static StringBuilder join(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /** The number between a prefix and a suffix, to append more to. */
    public static StringBuilder joinNumber(int number, String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(number).append(suffix);
    }

    public static String truncateSectionName(String name) {
        return name.length() > 127 ? name.substring(0, 127) : name;
    }
}
