package com.vallenix.fileprovider.error;

/**
 * The MediaStore provider refused a file operation.
 */
public class MediaStoreFileProviderException extends FileProviderException {
    private static final long serialVersionUID = 1L;

    public MediaStoreFileProviderException(String message) {
        super(message);
    }
}
