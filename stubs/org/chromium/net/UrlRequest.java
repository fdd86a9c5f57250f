// Stand-in for Cronet's org.chromium.net.UrlRequest (Cronet is not served): the called members only.
package org.chromium.net;

import java.nio.ByteBuffer;

public abstract class UrlRequest {

    /** Told the steps of a request, on the executor the request was built with. */
    public abstract static class Callback {
        public abstract void onResponseStarted(UrlRequest request, UrlResponseInfo info);

        public abstract void onReadCompleted(UrlRequest request, UrlResponseInfo info, ByteBuffer byteBuffer);

        public abstract void onSucceeded(UrlRequest request, UrlResponseInfo info);
    }
}
