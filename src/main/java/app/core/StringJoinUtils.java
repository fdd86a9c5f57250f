package app.core;

/**
 * String joining helpers shared by the path and message code.
 */
public final class StringJoinUtils {

    private StringJoinUtils() {
    }

    /** Returns first followed by second. */
    public static String concat(String first, String second) {
        return first + second;
    }

    /** Returns first, second and third in a row. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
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

    /** Appends first, second and third to builder and returns the whole text. */
    public static String appendAll(String first, String second, String third, StringBuilder builder) {
        return builder.append(first).append(second).append(third).toString();
    }

    public static String appendTriple(String first, String second, String third, StringBuilder builder) {
        return appendAll(first, second, third, builder);
    }

    /** Appends the four texts to builder and returns the whole text. */
    public static String appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        return builder.append(first).append(second).append(third).append(fourth).toString();
    }

    public static String appendPair(String first, String second, StringBuilder builder) {
        return builder.append(first).append(second).toString();
    }

    /** builder's text followed by first, second and third: ("@", host, path, "webdav://u:p") -> "webdav://u:p@host/path". */
    public static String appendAndBuild(String first, String second, String third, StringBuilder builder) {
        return appendAll(first, second, third, builder);
    }

    public static String joinInto(String first, String second, String third, StringBuilder builder) {
        return appendAll(first, second, third, builder);
    }

    /** A builder holding the five texts in a row. */
    public static StringBuilder builderOf(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static String builderOfFive(String first, String second, String third, String fourth, String fifth) {
        return builderOf(first, second, third, fourth, fifth).toString();
    }

    public static String concatPair(String first, String second) {
        return first + second;
    }

    public static String concatFour(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /** Joins a folder and a name with one slash between them. */
    public static String concatPath(String folder, String name) {
        if (folder.endsWith("/") && name.startsWith("/")) {
            return folder + name.substring(1);
        }
        return folder.endsWith("/") || name.startsWith("/") ? folder + name : folder + "/" + name;
    }

    /** A folder and a name as one path. */
    public static String join(String folder, String name) {
        return concatPath(folder, name);
    }

    public static String formatSize(int value, String prefix) {
        return format(value, prefix);
    }

    public static String withNumber(int value, String prefix) {
        return format(value, prefix);
    }

    public static String withIndex(int value, String prefix) {
        return format(value, prefix);
    }

    public static String withSuffix(String text, String suffix) {
        return text + suffix;
    }

    /** Wraps an error of the ad SDK's calls in its exception type. */
    public static ads_mobile_sdk.cc2 wrapError(Exception error) {
        return new ads_mobile_sdk.cc2(error);
    }

    /** name with extension added ("book", "epub" gives "book.epub"). */
    public static String withExtension(String name, String extension) {
        return name + "." + extension;
    }

    /** name with its extension (if any) replaced by extension. */
    public static String replaceExtension(String name, String extension) {
        int dot = name.lastIndexOf('.');
        return withExtension(dot > 0 ? name.substring(0, dot) : name, extension);
    }

    /** One step of a data class hashCode: (hash + the long's hash) * multiplier. */
    public static int hashLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
