// Stand-in for cronet's UrlRequest.Callback (org.chromium.net is not served): the calls the request's steps make.
package app.core;

import org.chromium.net.CronetException;
import org.chromium.net.UrlResponseInfo;

public interface UrlRedirect {
    void onRedirectReceived(CronetRequest request, UrlResponseInfo info, String newLocationUrl);

    void onResponseStarted(CronetRequest request, UrlResponseInfo info);

    void onFailed(CronetRequest request, UrlResponseInfo info, CronetException error);
}
