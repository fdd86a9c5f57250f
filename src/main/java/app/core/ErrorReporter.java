package app.core;

import android.util.Log;

/**
 * Reports errors that the caller handles by giving up quietly.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(String message) {
        Log.e("ErrorReporter", message);
    }

    public static void reportIoError(String message) {
        report(new java.io.IOException(message));
    }

    public static void report(Throwable error) {
        Log.e("ErrorReporter", String.valueOf(error), error);
    }

    /** A JSON reader met a token it cannot read here (ObjectTypeAdapter): message then token. */
    public static void throwUnexpectedToken(Object token, String message) {
        unexpected(token, message);
    }

    /** Throws for a JSON token that is not where it may stand: message, then the token. */
    public static void unexpected(Object token, String message) {
        throw new IllegalStateException(message + token);
    }
}
