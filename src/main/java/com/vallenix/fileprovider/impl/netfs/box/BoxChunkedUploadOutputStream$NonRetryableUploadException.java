package com.vallenix.fileprovider.impl.netfs.box;

import java.io.IOException;

/** Carries a failure out of an upload retry loop past its IOException retry branch. */
class BoxChunkedUploadOutputStream$NonRetryableUploadException extends IOException {

    public BoxChunkedUploadOutputStream$NonRetryableUploadException(IOException cause) {
        super(cause.getMessage(), cause);
    }
}
