package app.core;

/**
 * Raises the argument failures the code reports: a message goes out as an IllegalArgumentException.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    /** Throws an IllegalArgumentException carrying the message. */
    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws an IllegalArgumentException carrying the message. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
