package app.core;

/**
 * Small string helpers shared by the path code.
 */
public final class StringUtils2 {

    private StringUtils2() {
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
}
