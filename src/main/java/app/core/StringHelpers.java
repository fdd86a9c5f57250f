package app.core;

/**
 * Small string helpers shared by the path code.
 */
public final class StringHelpers {

    private StringHelpers() {
    }

    /** Returns text from start, without its last count characters ("/sdcard/" -> "/sdcard"). */
    public static String dropLastChars(int count, int start, String text) {
        return text.substring(start, text.length() - count);
    }

    /** One step of a 31-based hash: (value's hash + hash) * factor. */
    public static int hashStep(Object value, int hash, int factor) {
        return (value.hashCode() + hash) * factor;
    }

    /** Same as dropLastChars. */
    public static String dropChars(int count, int start, String text) {
        return dropLastChars(count, start, text);
    }

    /** Same as dropLastChars. */
    public static String removeChars(int count, int start, String text) {
        return dropLastChars(count, start, text);
    }

    /** Same as dropLastChars. */
    public static String trimPath(int count, int start, String text) {
        return dropLastChars(count, start, text);
    }

    /** Same as dropLastChars. */
    public static String safeSubstring(int count, int start, String text) {
        return dropLastChars(count, start, text);
    }

    /** Same as dropLastChars. */
    public static String sliceRange(int count, int start, String text) {
        return dropLastChars(count, start, text);
    }

    /** The character count places from the end of text (1 = the last one). */
    public static char charFromEnd(int count, String text) {
        return text.charAt(text.length() - count);
    }

    /** Same as charFromEnd. */
    public static char charAt(int count, String text) {
        return charFromEnd(count, text);
    }

    /** Returns prefix followed by the value's text ("_id>" + 12). */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }

    /** Joins the three texts in order. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Same as the three-part concat. */
    public static String concat3(String first, String second, String third) {
        return concat(first, second, third);
    }

    /** Same as the three-part concat. */
    public static String joinWith(String first, String second, String third) {
        return concat(first, second, third);
    }

    /** Returns prefix followed by the value's text. */
    public static String formatMessage(Object value, String prefix) {
        return prefix + value;
    }

    /** Returns prefix, first, middle and second, such as "Got modulus size 1024, but ... 2048". */
    public static String formatMessage(int first, int second, String prefix, String middle) {
        return prefix + first + middle + second;
    }

    /** Same as the four-part formatMessage. */
    public static String describeInvalid(int first, int second, String prefix, String middle) {
        return formatMessage(first, second, prefix, middle);
    }

    /** Returns prefix followed by the value. */
    public static String prefixedLong(long value, String prefix) {
        return prefix + value;
    }

    /** A builder holding first then second, for the caller to go on appending. */
    public static StringBuilder startBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /** Same as startBuilder. */
    public static StringBuilder builderOf(String first, String second) {
        return startBuilder(first, second);
    }

    /** Same as startBuilder. */
    public static StringBuilder builder(String first, String second) {
        return startBuilder(first, second);
    }

    /** Same as startBuilder. */
    public static StringBuilder appendWithSeparator(String first, String separator) {
        return startBuilder(first, separator);
    }

    /** Same as startBuilder. */
    public static StringBuilder appendSeparator(String first, String separator) {
        return startBuilder(first, separator);
    }

    /** A builder holding prefix, the value and suffix ("Invalid index 3, size is "). */
    public static StringBuilder indexMessage(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /** Same as indexMessage. */
    public static StringBuilder sizeMessage(int value, String prefix, String suffix) {
        return indexMessage(value, prefix, suffix);
    }

    /** Appends text then the value and returns the whole text. */
    public static String appendInt(StringBuilder builder, String text, int value) {
        return builder.append(text).append(value).toString();
    }

    /** Appends the value then text and returns the whole text. */
    public static String finishWithInt(StringBuilder builder, int value, String text) {
        return builder.append(value).append(text).toString();
    }

    /** Same as finishWithInt. */
    public static String appendAndBuild(StringBuilder builder, int value, String text) {
        return finishWithInt(builder, value, text);
    }

    /** Appends every part in order and returns the whole text. */
    public static String appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** Same as appendAll. */
    public static String appendParts(StringBuilder builder, String... parts) {
        return appendAll(builder, parts);
    }

    /** Appends text from index start to the builder and returns the whole text. */
    public static String truncateWith(String text, int start, StringBuilder builder) {
        return builder.append(text.substring(start)).toString();
    }

    /** Length of text plus both counts. */
    public static int lengthPlus(int extra, int count, String text) {
        return text.length() + count + extra;
    }

    /** One step of a 31-based hash over an int: hash * factor + value. */
    public static int combineHash(int hash, int value, int factor) {
        return hash * factor + value;
    }

    /** The exception for a second element where only one was expected, naming up to five. */
    public static IllegalArgumentException unexpectedElement(java.util.Iterator iterator) {
        StringBuilder builder = new StringBuilder("expected one element but was: <");
        for (int i = 0; i < 5 && iterator.hasNext(); i++) {
            builder.append(i == 0 ? "" : ", ").append(iterator.next());
        }
        if (iterator.hasNext()) {
            builder.append(", ...");
        }
        return new IllegalArgumentException(builder.append('>').toString());
    }

    /** A name made unique by a time: prefix, '_' and the milliseconds. */
    public static String timestampName(long millis, String prefix) {
        return prefix + "_" + millis;
    }
}
