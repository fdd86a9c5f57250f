package app.core;

/**
 * String joining helpers shared by the path and message code.
 */
public final class FileUtils3 {

    private FileUtils3() {
    }

    /** Returns first followed by second. */
    public static String concat(String first, String second) {
        return first + second;
    }

    /** Appends first and second to builder and returns the whole text. */
    public static String join(String first, String second, StringBuilder builder) {
        return builder.append(first).append(second).toString();
    }

    /** Appends first and second to builder and returns the whole text. */
    public static String joinPath(String first, String second, StringBuilder builder) {
        return builder.append(first).append(second).toString();
    }

    /** Appends first and second to builder and returns the whole text. */
    public static String buildString(String first, String second, StringBuilder builder) {
        return builder.append(first).append(second).toString();
    }

    /** Returns first followed by second. */
    public static String append(String first, String second) {
        return first + second;
    }

    /** Returns prefix followed by the number, such as "name length is 70000". */
    public static String format(int value, String prefix) {
        return prefix + value;
    }
}
