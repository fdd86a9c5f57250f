package app.core;

import java.security.GeneralSecurityException;

/**
 * Fails a key or parameter builder the way Tink's builders do: with a GeneralSecurityException
 * carrying the message. The exception is thrown unchecked, so callers that return after the call
 * never reach their return.
 */
public final class SecurityFailures {

    private SecurityFailures() {
    }

    public static void fail(String message) {
        SecurityFailures.<RuntimeException>sneakyThrow(new GeneralSecurityException(message));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
