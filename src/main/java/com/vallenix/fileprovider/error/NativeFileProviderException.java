package com.vallenix.fileprovider.error;

/**
 * The native helper tool refused a file operation.
 */
public class NativeFileProviderException extends FileProviderException {
    private static final long serialVersionUID = 1L;

    public NativeFileProviderException(String message) {
        super(message);
    }
}
