package app.core;

/** A failed state check: throws IllegalStateException with the message. */
final class StateErrors {
    private StateErrors() {
    }

    static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
