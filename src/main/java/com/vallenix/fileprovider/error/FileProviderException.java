package com.vallenix.fileprovider.error;

/**
 * A file operation of a file provider failed. Unchecked: its callers catch it around calls that
 * declare nothing.
 */
public class FileProviderException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public FileProviderException(String message) {
        super(message);
    }
}
