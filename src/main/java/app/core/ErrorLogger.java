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

    /** Throws an IllegalArgumentException carrying the message. */
    public static void log(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws an IllegalArgumentException carrying the message. */
    public static void logError(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws an IllegalArgumentException carrying the message. */
    public static void reportError(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws an IllegalArgumentException carrying the message. */
    public static void reportInvalid(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws an IllegalArgumentException carrying the message. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws an IllegalArgumentException carrying the message. */
    public static void warn(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Logs the message as an error; the caller goes on. */
    public static void error(String message) {
        android.util.Log.e("ErrorLogger", message);
    }
}
