package com.vallenix.fileprovider.error;

/**
 * A USB (OTG) storage could not be used; errorCode tells why.
 */
public class OtgException extends FileProviderException {
    private static final long serialVersionUID = 1L;

    public enum ERROR_TYE {
        USB_ERROR_MISSING_PERMISSION,
        USB_ERROR_TYPE_NOT_SUPPORTED,
        USB_ERROR_IO_ERROR
    }

    public final ERROR_TYE errorCode;

    public OtgException(ERROR_TYE errorCode) {
        super(errorCode.name());
        this.errorCode = errorCode;
    }
}
