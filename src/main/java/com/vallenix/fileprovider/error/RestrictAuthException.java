package com.vallenix.fileprovider.error;

/**
 * Access to a restricted folder (Android/data, Android/obb) was refused; it is asked once more.
 */
public class RestrictAuthException extends FileProviderException {
    private static final long serialVersionUID = 1L;

    public RestrictAuthException(String message) {
        super(message);
    }
}
