package app.core;

/**
 * The throw helpers of the copied library code (Kotlin/Guava/protobuf style): each call throws.
 * fail/raise: NoSuchElementException (an iterator or timeline has no next element); log: a
 * malformed stream (IllegalStateException); logError: invalid UTF-8 (IllegalArgumentException);
 * logFormatted/logWarning: an index or buffer out of range (ArrayIndexOutOfBoundsException);
 * throwArithmetic: ArithmeticException; throwWithValue: IllegalArgumentException with the value
 * after the message; rethrow: IllegalStateException with the cause.
 */
public final class NoSuchElementThrower {
    private NoSuchElementThrower() {
    }

    public static void fail() {
        throw new java.util.NoSuchElementException();
    }

    public static void raise() {
        throw new java.util.NoSuchElementException();
    }

    public static void log() {
        throw new IllegalStateException("Unsupported or malformed audio configuration");
    }

    public static void logError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void logFormatted(String format, Object[] args) {
        throw new ArrayIndexOutOfBoundsException(String.format(format, args));
    }

    public static void logWarning(String message) {
        throw new ArrayIndexOutOfBoundsException(message);
    }

    public static void throwArithmetic(String message) {
        throw new ArithmeticException(message);
    }

    public static void throwWithValue(String value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    public static void rethrow(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }

    /** Throws IllegalArgumentException with the message, then the type that could not be handled. */
    public static void fail(Class<?> type, String message) {
        throw new IllegalArgumentException(message + type);
    }
}
