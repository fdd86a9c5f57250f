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
}
