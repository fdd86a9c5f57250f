package com.vallenix.fileprovider.error;

/**
 * Packing entries into an archive failed (an entry of another archive could not be read).
 */
public class CompressFileProviderException extends FileProviderException {
    private static final long serialVersionUID = 1L;

    public CompressFileProviderException(String message) {
        super(message);
    }
}
