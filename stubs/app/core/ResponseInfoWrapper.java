// Stand-in for cronet's wrapper of the platform's HTTP engine (org.chromium.net, not served): the
// platform's android.net.http.UrlResponseInfo seen as cronet's UrlResponseInfo.
package app.core;

import org.chromium.net.UrlResponseInfo;

public final class ResponseInfoWrapper extends UrlResponseInfo {
    private final android.net.http.UrlResponseInfo info;

    private ResponseInfoWrapper(android.net.http.UrlResponseInfo info) {
        this.info = info;
    }

    public static ResponseInfoWrapper wrap(android.net.http.UrlResponseInfo info) {
        return new ResponseInfoWrapper(info);
    }

    @Override
    public String getUrl() {
        return info.getUrl();
    }

    @Override
    public int getHttpStatusCode() {
        return info.getHttpStatusCode();
    }
}
