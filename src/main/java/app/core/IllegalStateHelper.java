package app.core;

/** Builds an error message from parts and throws it. */
public final class IllegalStateHelper {
    private IllegalStateHelper() {
    }

    /** Throws IllegalArgumentException with the parts joined and the closing character appended. */
    public static void fail(int closingChar, String... parts) {
        StringBuilder message = new StringBuilder();
        for (String part : parts) {
            message.append(part);
        }
        throw new IllegalArgumentException(message.append((char) closingChar).toString());
    }
}
