package com.vallenix.fileprovider.error;

/**
 * A provider error that wraps the error of the remote side or library it came from.
 */
public class AbsException extends FileProviderException {
    private static final long serialVersionUID = 1L;
    private final Exception exception;

    public AbsException(String message, Exception exception) {
        super(message);
        this.exception = exception;
    }

    /** The wrapped error, or null. */
    public Exception getException() {
        return exception;
    }
}
