// Stand-in for Cronet's org.chromium.net.UrlResponseInfo (Cronet is not served): the called members only.
package org.chromium.net;

public abstract class UrlResponseInfo {
    public abstract String getUrl();

    public abstract int getHttpStatusCode();
}
