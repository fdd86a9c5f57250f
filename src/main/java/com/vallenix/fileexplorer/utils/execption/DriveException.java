package com.vallenix.fileexplorer.utils.execption;

/**
 * A cloud drive call that failed, with the kind of failure the callers act on (a refused token
 * sends the user back to sign in).
 */
public class DriveException extends Exception {

    public enum ERROR {
        ERR_AUTH_FAILED,
        ERR_NOT_LOG_IN,
        ERR_OPERATION_NOT_SUPPORT
    }

    public final ERROR error;

    public DriveException(String message, ERROR error) {
        super(message);
        this.error = error;
    }
}
