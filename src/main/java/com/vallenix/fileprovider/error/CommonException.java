package com.vallenix.fileprovider.error;

/**
 * A server refused the login or the request (the server dialog is shown again).
 */
public class CommonException extends AbsException {
    private static final long serialVersionUID = 1L;

    public CommonException(String message, Exception exception) {
        super(message, exception);
    }
}
