package com.vallenix.fileprovider.impl.netfs.box;

import java.io.IOException;

/** A Box upload request that the server refused: its HTTP status and Box's error code (may be null). */
public class BoxUploadException extends IOException {

    public final int statusCode;
    public final String code;

    public BoxUploadException(String message, int statusCode, String code) {
        super(message);
        this.statusCode = statusCode;
        this.code = code;
    }
}
