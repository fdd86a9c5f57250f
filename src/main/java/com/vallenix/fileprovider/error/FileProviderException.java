package com.vallenix.fileprovider.error;

/**
 * A file operation of a file provider failed; the message tells why.
 */
public class FileProviderException extends Exception {
    private static final long serialVersionUID = 1L;

    public FileProviderException(String message) {
        super(message);
    }
}
