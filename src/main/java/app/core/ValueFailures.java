package app.core;

/**
 * Fails on an enum value that a switch over known values does not cover.
 */
public final class ValueFailures {

    private ValueFailures() {
    }

    public static void unknownValue(Object value, String message) {
        throw new IllegalStateException(message + value);
    }
}
